"""Home tabs: weather by city adcode, banners by type, articles (categories, pages, one article) and events
(a page of events, one event)."""
from stub_server import DATA, page, route

ARTICLES = sorted(DATA["home_articles"], key=lambda a: -a["createTime"])
GAME_LIST_FIELDS = ("id", "title", "logo", "province", "city", "typeTip", "startTime", "endTime", "fee", "teamCountMax")


@route("/v3/weather/weatherInfo")
def weather(req):
    if not req.get("city"):
        return {"status": "0", "info": "INVALID_PARAMS", "infocode": "20000"}
    lives = [w for w in DATA["home_weather"] if w["adcode"] == req.get("city")]
    return {"status": "1", "count": str(len(lives)), "info": "OK", "infocode": "10000", "lives": lives}


@route("/content/banner/banner/list")
def banners(req):
    rows = [b for b in DATA["home_banners"] if b["type"] == req.get("type", "1")]
    return {"code": 200, "msg": "操作成功", "data": [{k: b[k] for k in ("id", "title", "imgUrl", "activeUrl")} for b in rows]}


@route("/content/article/type/list")
def article_types(req):
    return {"code": 200, "msg": "操作成功", "data": DATA["home_article_types"]}


@route("/content/article/find/list")
def article_list(req):
    """Newest first. Pages count as the app's callers send them: from 0 within a category (typeId), from 1 over
    all articles."""
    type_id = req.get("typeId")
    rows = [a for a in ARTICLES if a["typeId"] == type_id] if type_id else ARTICLES
    first = 0 if type_id else 1
    rows_of_page = page(rows, req.int("pageNo", first), req.int("pageSize", 20), first)
    return {"code": 200, "msg": "操作成功", "count": len(rows),
            "data": [{k: v for k, v in a.items() if k != "content"} for a in rows_of_page]}


@route("/content/article/info/*")
def article_info(req):
    article = next((a for a in ARTICLES if a["id"] == req.path.rsplit("/", 1)[1]), None)
    if article is None:
        return {"code": 404, "msg": "文章不存在", "data": None}
    return {"code": 200, "msg": "操作成功", "data": article}


@route("/biggame/biggame/listBigGameApi")
def game_list(req):
    """Pages count from 0, as the events screen asks for its first page."""
    games = DATA["home_games"]
    rows = page(games, req.int("pageNo", 0), req.int("pageSize", 10), 0)
    return {"code": "100", "status": 1, "tip": "成功", "totalCount": len(games),
            "data": [{k: g[k] for k in GAME_LIST_FIELDS} for g in rows]}


@route("/biggame/biggame/getBigGameDetails/*")
def game_details(req):
    game = next((g for g in DATA["home_games"] if g["id"] == req.path.rsplit("/", 1)[1]), None)
    if game is None:
        return {"code": "101", "status": 0, "tip": "赛事不存在"}
    return {"code": "100", "status": 1, "tip": "成功", "data": game}
