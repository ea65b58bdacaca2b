"""Community services: group sports, event news, video rooms and associations.

/getappteamsportlist1_3_9.rest        events of a region (regionid), by pageNumber/pageCount
/getappteamsportuserreportinfo.rest   one event by id: code "200", or "404"
/infos/infos/get-infos-new            news, newest first, by page/size
/infos/infos/get-infos-detail         one news item by infos_id: code 600, or 601
/getappsportroomlist.rest             video rooms of a category (ctype), by pageNumber/pageCount
/getappvideoclasslist.rest            the video-room categories
/getappsportroominfo.rest             one video room by id
/getappsocietylist.rest               associations, by pageNumber/pageCount
/getappsocietymaininfo.rest           one association's figures by id
/getappsocietytabalbumlist.rest       an association's albums by id, pageNumber/pageCount
"""
import datetime

from stub_server import DATA, page, route

EVENTS = DATA["community_teamsports"]
NEWS = DATA["community_news"]
ROOMS = DATA["community_rooms"]
CLASSES = DATA["community_videoclasses"]
SOCIETIES = DATA["community_societies"]
CN = datetime.timezone(datetime.timedelta(hours=8))


def find(rows, key, value):
    return next((r for r in rows if str(r[key]) == value), None)


def pick(row, keys):
    return {k: row.get(k) for k in keys}


@route("/getappteamsportlist1_3_9.rest")
def team_sport_list(req):
    rows = [r for r in EVENTS if not req.get("regionid") or r["regionid"] == req.get("regionid")]
    rows = page(rows, req.int("pageNumber", 1), req.int("pageCount", 20))
    keys = ("id", "title", "sportname", "realnum", "compusernum", "reporttimeend", "address", "nickname")
    return {"code": "200", "res": [pick(r, keys) for r in rows]}


@route("/getappteamsportuserreportinfo.rest")
def team_sport_info(req):
    event = find(EVENTS, "id", req.get("id"))
    if event is None:
        return {"code": "404", "msg": "活动不存在", "res": None}
    keys = ("nickname", "title", "address", "reporttimebegin", "reporttimeend", "compusernum", "descs", "phone", "lat", "lng")
    return {"code": "200", "res": pick(event, keys)}


@route("/infos/infos/get-infos-new")
def news_list(req):
    rows = sorted(NEWS, key=lambda r: int(r["create_time"]), reverse=True)
    rows = page(rows, req.int("page", 1), req.int("size", 20))
    return {"code": 600, "result": {"data": [pick(r, ("infos_id", "title", "create_time", "pic_url")) for r in rows]}}


@route("/infos/infos/get-infos-detail")
def news_detail(req):
    item = find(NEWS, "infos_id", req.get("infos_id"))
    if item is None:
        return {"code": 601, "msg": "资讯不存在", "result": None}
    when = datetime.datetime.fromtimestamp(int(item["create_time"]) / 1000, CN).strftime("%Y-%m-%d %H:%M")
    detail = dict(pick(item, ("author_name", "title", "content")), create_time=when)
    return {"code": 600, "result": {"detail": detail}}


@route("/getappsportroomlist.rest")
def room_list(req):
    rows = [r for r in ROOMS if not req.get("ctype") or r["ctype"] == req.get("ctype")]
    rows = page(rows, req.int("pageNumber", 1), req.int("pageCount", 20))
    return {"res": [pick(r, ("id", "title", "imgpath")) for r in rows]}


@route("/getappvideoclasslist.rest")
def room_classes(req):
    return {"res": CLASSES}


@route("/getappsportroominfo.rest")
def room_info(req):
    room = find(ROOMS, "id", req.get("id"))
    if room is None:
        return {"code": "404", "res": None}
    return {"res": {"sportroominfo": pick(room, ("linkurl", "imgpath", "title", "descs"))}}


@route("/getappsocietylist.rest")
def society_list(req):
    rows = page(SOCIETIES, req.int("pageNumber", 1), req.int("pageCount", 10))
    return {"res": [pick(r, ("id", "name", "address", "concerndegree", "membercount", "imgpath")) for r in rows]}


@route("/getappsocietymaininfo.rest")
def society_info(req):
    society = find(SOCIETIES, "id", req.get("id"))
    if society is None:
        return {"res": None}
    keys = ("imgpath", "name", "address", "betweenYM", "peoplenum", "clubnum", "stadiumnum", "descs")
    return {"res": pick(society, keys)}


@route("/getappsocietytabalbumlist.rest")
def society_albums(req):
    society = find(SOCIETIES, "id", req.get("id"))
    albums = society["albums"] if society else []
    return {"res": page(albums, req.int("pageNumber", 1), req.int("pageCount", 10))}
