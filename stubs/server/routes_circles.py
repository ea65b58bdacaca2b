"""Circles (zones and their posts): zone groups, one zone, a zone's posts, one post with its comments, a user's
posts and a user's comments. Records: data/circles_{users,zones,posts,comments}.json; a post's or comment's time is
kept as minutes before now ("minutesAgo") and answered as local "yyyy-MM-dd HH:mm:ss"."""
from datetime import datetime, timedelta

from stub_server import DATA, page, route

USERS = {u["id"]: u for u in DATA["circles_users"]}
GROUPS = DATA["circles_zones"]
ZONES = {z["id"]: z for g in GROUPS for z in g["zones"]}
POSTS = DATA["circles_posts"]
COMMENTS = DATA["circles_comments"]
PIC_KEYS = ["picOne", "picTwo", "picThre", "picFour", "picFive", "picSix", "picSeve", "picEigh", "picNine"]


def when(minutes_ago):
    return (datetime.now() - timedelta(minutes=minutes_ago)).strftime("%Y-%m-%d %H:%M:%S")


def newest_first(rows):
    return sorted(rows, key=lambda r: r["minutesAgo"])


def zone_info(zone):
    count = sum(1 for p in POSTS if p["zoneId"] == zone["id"])
    return {"id": zone["id"], "name": zone["name"], "showTitle": zone["showTitle"], "picUrl": zone["picUrl"],
            "showNum": str(count)}


def post_info(post):
    user = USERS.get(post["userId"], {})
    info = {"id": post["id"], "userId": post["userId"], "userName": user.get("name", ""),
            "userLogo": user.get("logo", ""), "content": post["content"],
            "zoneName": ZONES[post["zoneId"]]["name"], "createTime": when(post["minutesAgo"]),
            "likeNum": post["likeNum"], "commentNum": sum(1 for c in COMMENTS if c["postId"] == post["id"])}
    for i, key in enumerate(PIC_KEYS):
        info[key] = post["pics"][i] if i < len(post["pics"]) else None
    return info


@route("/zone/v01/queryZoneByType")
def zones_by_type(req):
    return {"code": "200", "data": [{"name": g["name"], "zoneInfoList": [zone_info(z) for z in g["zones"]]}
                                    for g in GROUPS]}


@route("/zone/v01/queryZoneById")
def zone_by_id(req):
    zone = ZONES.get(req.get("zoneId"))
    if zone is None:
        return {"code": "404", "msg": "圈子不存在", "data": None}
    return {"code": "200", "data": zone_info(zone)}


@route("/zone/v01/initZonePostInfo")
def zone_posts(req):
    rows = newest_first([p for p in POSTS if p["zoneId"] == req.get("zoneId")])
    return {"code": "200", "data": [post_info(p) for p in rows[:max(req.int("limit", 50), 0)]]}


@route("/zone/v01/getPostInfoDetail")
def post_detail(req):
    post = next((p for p in POSTS if p["id"] == req.get("postId")), None)
    if post is None:
        return {"code": "404", "msg": "动态不存在", "data": None}
    comments = sorted((c for c in COMMENTS if c["postId"] == post["id"]), key=lambda c: -c["minutesAgo"])
    return {"code": "200", "data": {
        "postInfo": post_info(post),
        "userCommentList": [{"userId": c["userId"], "userName": USERS.get(c["userId"], {}).get("name", ""),
                             "userLogo": USERS.get(c["userId"], {}).get("logo", ""), "comment": c["comment"],
                             "crreteTime": when(c["minutesAgo"])} for c in comments]}}


@route("/zone/v02/getUserFolowInfo")
def user_posts(req):
    rows = newest_first([p for p in POSTS if p["userId"] == req.get("userId")])
    rows = page(rows, req.int("pageNo", 1), req.int("pageSize", 10))
    return {"code": "200", "data": {"tjUserDynamics": [post_info(p) for p in rows]}}


@route("/zone/v02/getUserCommentInfo")
def user_comments(req):
    rows = newest_first([c for c in COMMENTS if c["userId"] == req.get("userId")])
    rows = page(rows, req.int("pageNo", 1), req.int("pageSize", 10))
    return {"code": "200", "data": {"userComments": [
        {"id": c["id"], "postId": c["postId"], "comment": c["comment"], "createTime": when(c["minutesAgo"])}
        for c in rows]}}
