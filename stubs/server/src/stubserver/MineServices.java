// API stand-in: the backend's services of the user's own part: own page (User.GetBaseInfo's photos, videos,
// gifts and dynamics), photo and video uploads, switches, feedback, account cancellation and the face check.
package stubserver;

import static stubserver.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MineServices {

    static final int MAX_PHOTOS = 12;
    static final int MAX_VIDEOS = 8;

    static void register(Map<String, ApiServer.Service> m) {
        m.put("Photo.SetPhoto", MineServices::setPhoto);
        m.put("Video.SetVideo", MineServices::setVideo);
        m.put("User.SetVoiceSwitch", c -> {
            c.user().isvoice = flag(c, "isvoice");
            return List.of();
        });
        m.put("User.SetVideoSwitch", c -> {
            c.user().isvideo = flag(c, "isvideo");
            return List.of();
        });
        m.put("User.SetDisturbSwitch", c -> {
            c.user().isdisturb = flag(c, "isdisturb");
            return List.of();
        });
        m.put("User.SetFeedback", MineServices::setFeedback);
        m.put("User.Cancellation", MineServices::cancellation);
        m.put("User.GetFaceId", MineServices::getFaceId);
        m.put("User.GetFaceParams", MineServices::getFaceParams);
        m.put("User.CheckFaceResult", MineServices::checkFaceResult);
    }

    /** User.GetBaseInfo: adds the counts, money, switches and own page (dynamics in pages of p) to info. */
    static Object baseInfo(Call c, Store.User u, Map<String, Object> info) {
        info.put("user_login", u.mobile);
        info.put("avatar_thumb", u.avatar);
        info.put("constellation", PeopleServices.constellation(u.birthday));
        info.put("vip_endtime", MoneyServices.vipEndtime(u));
        info.put("isauth", "0");
        info.put("real_person_auth", "0");
        info.put("isvoice", u.isvoice);
        info.put("isvideo", u.isvideo);
        info.put("isdisturb", u.isdisturb);
        info.put("coin", String.valueOf(u.coins));
        info.put("follows", String.valueOf(u.follows.size()));
        info.put("fans", String.valueOf(PeopleServices.fans(c.store, u).size()));
        info.put("visitors", String.valueOf(u.visits.size()));
        List<Object> photos = new ArrayList<>();
        for (Store.Media m : u.photos) {
            photos.add(obj("id", m.id, "url", m.url));
        }
        List<Object> videos = new ArrayList<>();
        for (Store.Media m : u.videos) {
            videos.add(obj("id", m.id, "url", m.url, "href", m.href));
        }
        List<Object> dynamics = new ArrayList<>();
        for (Store.Dynamic d : PeopleServices.slice(c.store.dynamicsOf(u.id), c, PeopleServices.DYNAMIC_PAGE)) {
            dynamics.add(DynamicServices.item(c.store, c.p("uid"), d));
        }
        return obj("info", info, "photos", photos, "videos", videos, "gift", PeopleServices.giftCab(), "dynamics", dynamics);
    }

    private static String flag(Call c, String name) {
        String v = c.p(name).trim();
        if (!v.equals("0") && !v.equals("1")) {
            throw new Call.Fail(1001, "参数错误");
        }
        return v;
    }

    /** A checked image uploaded to this server becomes a photo on the user's page (at most 12). */
    static Object setPhoto(Call c) {
        Store.User u = c.user();
        String thumb = c.need("thumb", 1001, "请上传照片");
        if (!UploadServices.imageChecked(c.store, thumb)) {
            throw new Call.Fail(1002, "图片未通过审核");
        }
        if (u.photos.size() >= MAX_PHOTOS) {
            throw new Call.Fail(1003, "最多上传" + MAX_PHOTOS + "张照片");
        }
        Store.Media m = new Store.Media(String.valueOf(c.store.nextSeq++), thumb, "");
        u.photos.add(m);
        return List.of(obj("photoid", m.id));
    }

    /** An uploaded video with a checked cover becomes a video on the user's page (at most 8). */
    static Object setVideo(Call c) {
        Store.User u = c.user();
        String thumb = c.need("thumb", 1001, "请上传视频封面");
        String href = c.need("href", 1001, "请上传视频");
        if (!UploadServices.imageChecked(c.store, thumb)) {
            throw new Call.Fail(1002, "视频封面未通过审核");
        }
        String key = Cos.keyOf(href);
        if (key == null || !c.store.files.containsKey(key)) {
            throw new Call.Fail(1002, "视频不存在");
        }
        if (u.videos.size() >= MAX_VIDEOS) {
            throw new Call.Fail(1003, "最多上传" + MAX_VIDEOS + "个视频");
        }
        Store.Media m = new Store.Media(String.valueOf(c.store.nextSeq++), thumb, href);
        u.videos.add(m);
        return List.of(obj("videoid", m.id));
    }

    static Object setFeedback(Call c) {
        Store.User u = c.user();
        c.store.feedbacks.add(u.id + ": " + c.need("content", 1001, "请输入反馈意见"));
        return List.of();
    }

    /** The account is gone with its content, follows and coin records; its phone cannot sign in again. */
    static Object cancellation(Call c) {
        Store.User u = c.user();
        Store s = c.store;
        u.cancelled = true;
        u.token = "";
        s.usersById.remove(u.id);
        for (Store.User o : s.usersById.values()) {
            o.follows.remove(u.id);
            o.blacks.remove(u.id);
            o.wechatUnlocked.remove(u.id);
            o.visits.removeIf(v -> v.visitorId.equals(u.id));
        }
        s.dynamics.removeIf(d -> d.uid.equals(u.id));
        s.comments.removeIf(x -> x.uid.equals(u.id));
        for (Store.Dynamic d : s.dynamics) {
            d.likes.remove(u.id);
        }
        for (Store.Comment x : s.comments) {
            x.likes.remove(u.id);
        }
        s.spends.removeIf(sp -> sp.from.equals(u.id) || sp.to.equals(u.id));
        return List.of();
    }

    /** Opens a face check order for the user. */
    static Object getFaceId(Call c) {
        Store.User u = c.user();
        u.faceOrder = "F" + Store.now() + c.store.hex(4);
        return List.of(obj("orderNo", u.faceOrder, "faceId", c.store.hex(16)));
    }

    /** A fresh one-use nonce and the signature over the order's parameters. */
    static Object getFaceParams(Call c) {
        Store.User u = c.user();
        if (u.faceOrder.isEmpty()) {
            throw new Call.Fail(1001, "请先获取人脸核身订单");
        }
        String nonce = c.store.hex(16);
        return List.of(obj("nonce", nonce, "sign", Integer.toHexString((u.id + u.faceOrder + nonce + "1.0.0").hashCode())));
    }

    /** The face service never verified a face for this order (no check can run here), so it did not pass. */
    static Object checkFaceResult(Call c) {
        Store.User u = c.user();
        if (u.faceOrder.isEmpty() || !u.faceOrder.equals(c.p("order_no").trim())) {
            throw new Call.Fail(1001, "人脸核身订单不存在");
        }
        throw new Call.Fail(1002, "人脸核身未通过");
    }

    private MineServices() {
    }
}
