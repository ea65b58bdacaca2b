"""Sports videos: //api/video/list (rows of a category, or of all when category_id is empty, by page_index/page_size)."""
from stub_server import DATA, page, route


@route("//api/video/list", "/api/video/list")
def video_list(req):
    rows = DATA["videos"]
    if req.get("category_id"):
        rows = [r for r in rows if str(r["categoryId"]) == req.get("category_id")]
    if req.get("search_val"):
        rows = [r for r in rows if req.get("search_val") in r["title"]]
    return {"total": len(rows), "rows": page(rows, req.int("page_index", 1), req.int("page_size", 10))}
