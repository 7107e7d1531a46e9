/* Part of the stand-in for the app's backend server: module "Notice" (unread count, pages, detail). */
package backend;

import java.util.ArrayList;
import java.util.List;

final class NoticeModule {

    private NoticeModule() {
    }

    static Object handle(Store s, String action, Req r) {
        switch (action) {
            case "1001": {
                // A guest has no notices of his own and reads none: nothing unread.
                Store.User u = s.userOrGuest(r);
                int n = 0;
                if (u != null) {
                    for (Store.Notice x : visible(s, u)) {
                        if (!u.readNotices.contains(x.id)) n++;
                    }
                }
                return Json.obj("num", n);
            }
            case "1002": {
                Store.User u = s.user(r);
                List<Object> out = new ArrayList<>();
                for (Store.Notice x : Json.page(visible(s, u), r.page(), r.pageSize())) {
                    out.add(Json.obj("id", x.id, "title", x.title, "description", x.description,
                            "create_time", Store.time(x.time), "type", x.type,
                            "reader_status", u.readNotices.contains(x.id) ? 1 : 0));
                }
                return out;
            }
            case "1003": {
                Store.User u = s.user(r);
                String id = r.need("notice_id", "消息不存在");
                for (Store.Notice x : visible(s, u)) {
                    if (x.id.equals(id)) {
                        u.readNotices.add(x.id);
                        return Json.obj("id", x.id, "title", x.title, "create_time", Store.time(x.time), "detail", x.detail);
                    }
                }
                throw new ApiError(1, "消息不存在");
            }
            default:
                throw new ApiError(404, "未知的接口");
        }
    }

    /** Notices to everybody and to this user, newest first. */
    private static List<Store.Notice> visible(Store s, Store.User u) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice x : s.notices) {
            if (x.uid == 0 || x.uid == u.id) out.add(x);
        }
        out.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        return out;
    }
}
