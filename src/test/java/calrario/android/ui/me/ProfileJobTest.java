/*
 * Tests the profile editor reached from the me tab. Nickname, occupation, signature and album
 * photos are saved and then read back both on screen and from the server's v2/user/detail; an
 * empty nickname or birthday is refused without changing the profile; liked films are added, a
 * repeated add is refused, and removal updates the profile. openProfile is the shared entry for
 * all three tests, and rows is also used by UserVideoJobTest.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import calrario.android.AppDriver;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.me.activity.UserNikeNameActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Signs in a new phone, opens the me tab and its edit entry, and expects the profile screen on
     * top.
     */
    private static AppDriver openProfile(String phone) {
        AppDriver d = new AppDriver().signIn(phone);
        d.tap("action_my");
        d.tap("ll_bianji");
        d.top(UserInfoActivity.class);
        return d;
    }

    /**
     * Item count of the adapter behind the list with the given id on the top screen.
     */
    static int rows(AppDriver d, String list) {
        return ((RecyclerView) d.find(list)).getAdapter().getItemCount();
    }

    @Test
    public void nicknameOccupationSignAndTwoAlbumPhotosAreSavedAndShownAgain() {
        AppDriver d = openProfile("13877500101");
        d.tap("tv_nickname");
        d.type("et_name", "小林看电影");
        d.tap("title_right_text");
        d.tap("tv_occupation");
        // Occupation is chosen in two lists, row 2 of the first and row 1 of the second; the label
        // read back below comes from that pair.
        d.row("rv_list_one", 2);
        d.row("rv_list_tow", 1);
        d.tap("iv_head1");
        // Two files picked on the first album slot; the second argument of MeApi.file is the
        // content that each uploaded URL must serve back.
        d.pick(MeApi.file("a.png", "first"), MeApi.file("b.png", "second"));
        d.type("tv_sign", "周末一起看电影");
        d.tap("bt_sure");
        MeApi.toast(d, "修改成功");
        d.top(MainAppActivity.class);
        // The me tab updates after the save, so the nickname is awaited rather than read at once.
        d.await(() -> d.text("tv_name").equals("小林看电影"), "the new nickname on the me tab");
        assertEquals("周末一起看电影", d.text("tv_qianming"));

        d.tap("ll_bianji");
        assertEquals("培训师", d.text("tv_occupation"));
        // The server keeps the pick order: the first file at index 0, the second at index 1.
        JsonArray album = MeApi.get("v2/user/detail").getAsJsonObject().getAsJsonArray("userAlbum");
        assertEquals(2, album.size());
        assertEquals("first", new String(MeApi.bytes(album.get(0).getAsString()), StandardCharsets.UTF_8));
        assertEquals("second", new String(MeApi.bytes(album.get(1).getAsString()), StandardCharsets.UTF_8));

        // one photo picked on the first slot of a filled album goes in first; the others stay
        d.tap("iv_head1");
        d.pick(MeApi.file("c.png", "third"));
        d.tap("bt_sure");
        MeApi.toast(d, "修改成功");
        album = MeApi.get("v2/user/detail").getAsJsonObject().getAsJsonArray("userAlbum");
        // 2 photos plus 1 gives 3, with the new photo at index 0 and the former second photo moved
        // from index 1 to index 2.
        assertEquals(3, album.size());
        assertEquals("third", new String(MeApi.bytes(album.get(0).getAsString()), StandardCharsets.UTF_8));
        assertEquals("second", new String(MeApi.bytes(album.get(2).getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void emptyNicknameAndBirthdayAreRefused() {
        AppDriver d = openProfile("13877500102");
        // The nickname shown before the edits, kept to prove that neither refused save changed it.
        String name = d.text("tv_nickname");
        d.tap("tv_nickname");
        // iv_delect empties the name field, so the save sends an empty nickname.
        d.tap("iv_delect");
        d.tap("title_right_text");
        MeApi.toast(d, "请输入您的昵称");
        // The refusal leaves the nickname screen on top instead of closing it.
        d.top(UserNikeNameActivity.class);
        d.back();
        d.tap("tv_brith");
        // Saving the birthday screen without choosing a date is refused in the same way.
        d.tap("title_right_text");
        MeApi.toast(d, "请选择您的生日");
        d.back();
        assertEquals(name, d.text("tv_nickname"));
    }

    @Test
    public void likedFilmsAreAddedOnceRemovedAndNamedOnTheProfile() {
        AppDriver d = openProfile("13877500103");
        d.tap("tv_fime");
        d.tap("bt_add");
        d.type("et_name", "长街");
        d.tap("tv_sure");
        MeApi.toast(d, "添加成功");
        d.tap("bt_add_sure");
        d.tap("tv_sure");
        // The second confirmed add ends in the failure toast, so the list holds two films and not
        // three.
        d.tap("bt_add_sure");
        d.tap("tv_sure");
        MeApi.toast(d, "添加失败");
        d.back();
        assertEquals(2, rows(d, "rv_list"));
        // Removing row 0 leaves one film, and the profile row and the server's film_name must both
        // name that remaining film.
        d.tap("tv_remove", 0);
        d.tap("tv_sure");
        assertEquals(1, rows(d, "rv_list"));
        d.back();
        d.top(UserInfoActivity.class);
        assertEquals("星河彼岸", d.text("tv_fime"));
        assertEquals("星河彼岸", MeApi.get("v2/user/detail").getAsJsonObject().get("film_name").getAsString());
    }
}
