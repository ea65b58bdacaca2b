"""Shop products: /api/api_quanwang.ashx (products matching q, by page/page_size, sort=new newest first) and
/api/api_detail.ashx (one product by tao_id). Both answer {"content": [...]}."""
from stub_server import DATA, page, route

LIST_FIELDS = ("tao_id", "title", "pict_url", "quanhou_jiage", "size", "sellCount", "coupon_info_money")


def matches(row, q):
    text = " ".join((row["title"], row["category"], row["keywords"]))
    return all(term in text for term in q.split())


@route("/api/api_quanwang.ashx")
def product_list(req):
    rows = [r for r in DATA["shop_products"] if matches(r, req.get("q"))]
    if req.get("sort") == "new":
        rows = sorted(rows, key=lambda r: r["uptime"], reverse=True)
    rows = page(rows, req.int("page", 1), req.int("page_size", 20))
    return {"content": [{k: r[k] for k in LIST_FIELDS} for r in rows]}


@route("/api/api_detail.ashx")
def product_detail(req):
    rows = [r for r in DATA["shop_products"] if r["tao_id"] == req.get("tao_id")]
    return {"content": [{k: v for k, v in r.items() if k not in ("category", "keywords", "uptime")} for r in rows]}
