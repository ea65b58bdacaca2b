"""Discover tabs: /getappnewsbyclassidlist.rest (articles of class `id`, page `pageNumber` of `pageCount`, newest
first) and /zone/v01/initByType (users recommended to `userId`: those of `type` but that user, at most `limit`)."""
from stub_server import DATA, page, route


@route("/getappnewsbyclassidlist.rest")
def articles_of_class(req):
    rows = sorted((r for r in DATA["discover_articles"] if r["classId"] == req.get("id")),
                  key=lambda r: r["createtime"], reverse=True)
    res = page(rows, req.int("pageNumber", 1), req.int("pageCount", 10))
    return {"code": "200", "res": [{k: r[k] for k in ("title", "createtime", "imgpath", "content")} for r in res]}


@route("/zone/v01/initByType")
def recommended_users(req):
    rows = [u for u in DATA["discover_users"]
            if u["userId"] != req.get("userId") and (not req.get("type") or u["type"] == req.get("type"))]
    return {"code": "200", "data": [{k: u[k] for k in ("userId", "userName", "userLogo")}
                                    for u in rows[:max(req.int("limit", 30), 0)]]}
