// API stand-in: the backend's Live services (one-to-one voice and video calls: who calls as which side, the
// balance check, call sessions and hanging up).
package stubserver;

import static stubserver.Call.obj;

import java.util.List;
import java.util.Map;

final class LiveServices {

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Live.Checkstatus", LiveServices::checkstatus);
        m.put("Live.Checklive", LiveServices::checklive);
        m.put("Live.AnchorLaunch", LiveServices::anchorLaunch);
        m.put("Live.UserHang", LiveServices::userHang);
        m.put("Live.AnchorHang", LiveServices::anchorHang);
    }

    /** status "1": the caller calls as anchor (women take the calls that are paid by the minute), else as audience. */
    static Object checkstatus(Call c) {
        Store.User u = c.user();
        peer(c, "touid");
        return List.of(obj("status", "2".equals(u.sex) ? "1" : "0"));
    }

    /** The caller (audience) calls liveuid (anchor): refused with 1008 when the balance is below a minute's price. */
    static Object checklive(Call c) {
        Store.User u = c.user();
        Store.User anchor = peer(c, "liveuid");
        int type = type(c);
        long price = price(type, u);
        if (u.coins < price) {
            throw new Call.Fail(1008, "余额不足，请先充值");
        }
        return List.of(start(c.store, u.id, anchor.id, type, price));
    }

    /** The caller (anchor) calls touid (audience), who pays by the minute. */
    static Object anchorLaunch(Call c) {
        Store.User u = c.user();
        Store.User audience = peer(c, "touid");
        int type = type(c);
        return List.of(start(c.store, audience.id, u.id, type, price(type, audience)));
    }

    static Object userHang(Call c) {
        Store.User u = c.user();
        Store.CallSession s = c.store.calls.get(c.p("showid").trim());
        if (s == null || !s.audience.equals(u.id) || !s.anchor.equals(c.p("liveuid").trim())) {
            throw new Call.Fail(1001, "通话已结束");
        }
        c.store.calls.remove(s.showid);
        return List.of();
    }

    static Object anchorHang(Call c) {
        Store.User u = c.user();
        Store.CallSession s = c.store.calls.get(c.p("showid").trim());
        if (s == null || !s.anchor.equals(u.id) || !s.audience.equals(c.p("touid").trim())) {
            throw new Call.Fail(1001, "通话已结束");
        }
        c.store.calls.remove(s.showid);
        return List.of();
    }

    private static Store.User peer(Call c, String field) {
        Store.User peer = c.store.usersById.get(c.p(field).trim());
        if (peer == null) {
            throw new Call.Fail(1001, "用户不存在");
        }
        return peer;
    }

    private static int type(Call c) {
        String type = c.p("type").trim();
        if (!type.equals("1") && !type.equals("2")) {
            throw new Call.Fail(1002, "通话类型错误");
        }
        return Integer.parseInt(type);
    }

    /** Coins a minute of a video (1) or voice (2) call costs the paying side, VIP price for a VIP. */
    static long price(int type, Store.User payer) {
        if (type == 1) {
            return payer.isVip() ? VIDEO_PRICE_VIP : VIDEO_PRICE;
        }
        return payer.isVip() ? VOICE_PRICE_VIP : VOICE_PRICE;
    }

    static final long VIDEO_PRICE = 60;
    static final long VIDEO_PRICE_VIP = 50;
    static final long VOICE_PRICE = 30;
    static final long VOICE_PRICE_VIP = 25;

    private static Map<String, Object> start(Store s, String audience, String anchor, int type, long price) {
        Store.CallSession call = new Store.CallSession(String.valueOf(s.nextSeq++), audience, anchor);
        s.calls.put(call.showid, call);
        return obj("showid", call.showid, "total", String.valueOf(price), "type", String.valueOf(type));
    }

    private LiveServices() {
    }
}
