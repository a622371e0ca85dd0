/*
 * Drives the personal-center screens under Robolectric: the launcher's second tab, the
 * personal-info page, the integrations page, the account-verify page and the time-zone picker.
 * Each test builds activities through open, which keeps their controllers so closePages can
 * destroy them after the test. Navigation is seen two ways: capture registers with UrlRouter, for
 * each route name, a RouteApp that logs the url, the bundle's "Uri" string and the last bundle
 * into shared fields, while started pops the next Intent the shadow activity recorded. The click
 * and dialog helpers idle the main looper afterwards so posted handlers finish before assertions.
 * Each test sets up its case by reading or changing the user and integration data in
 * StubState.get().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.activity.LedLedThirdIntegrationActivity;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;
import com.tuya.smart.personal.base.activity.info.AccountVertifyActivity;
import com.tuya.smart.personal.base.adapter.AccountAdapter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sociallogin_api.AmazonLoginStandIn;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The tall 360dp by 1200dp screen matters to row(): findViewHolderForAdapterPosition gives null
 * for a position with no bound holder, so a row that was never laid out would make row() throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PersonalPagesTest {
    /**
     * Every url routed through a captured target, in call order; tests compare the whole list, so
     * one unexpected extra route fails the assertion.
     */
    private final List<String> routes = new ArrayList<>();
    /**
     * The "Uri" string of each routed bundle, in the same order as routes; an entry is null when
     * the bundle has no such key.
     */
    private final List<String> webPages = new ArrayList<>();
    /**
     * Bundle of the most recent captured route only; each later route overwrites it.
     */
    private Bundle extras;
    /**
     * Controllers built by open, destroyed in closePages so no activity from one test stays alive
     * into the next.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned,
     * so its views are ready for findViewById.
     */
    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * JUnit runs this after every test, passed or failed, so activities opened before a failing
     * assertion are still torn down.
     */
    @After
    public void closePages() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /**
     * Each recorder ignores the context and requestCode and only logs the call, so routing is
     * observed without any page being opened.
     */
    private void capture(String... targets) {
        for (String target : targets) {
            UrlRouter.register(target, new RouteApp() {
                @Override
                public void route(Context context, String url, Bundle bundle, int requestCode) {
                    routes.add(url);
                    // Calling getString on a null bundle would throw here, so a route made without
                    // a bundle fails the test.
                    webPages.add(bundle.getString("Uri"));
                    extras = bundle;
                }
            });
        }
    }

    /** The launcher, on its second tab (the personal center). */
    private MainActivity openPersonalTab() {
        // The tab click is not followed by idle(); work it posts settles when a later helper such
        // as row() idles the looper.
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        return main;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper, so posted callbacks, adapter updates and
        // dialog results land before the next assertion; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending adapter changes are laid out; a position with no bound holder gives
     * null and the itemView access then throws.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles again after the click because the row's handler may post a dialog, a route or a list
     * update.
     */
    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /**
     * Each call pops one intent, so consecutive checks each see only the next start; gives null
     * when nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the item at index in the list of the most recently shown dialog, with the index as
     * both position and id, then idles so the choice's handler runs.
     */
    private static void chooseInDialog(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    /**
     * Relies on the latest dialog being the nickname editor opened by the preceding row click,
     * with its input at android.R.id.edit.
     */
    private static void enterNickName(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Expects four menu rows for a signed-in user: row 0 starts the integrations page, row 1
     * routes to bind_cellphone, row 2 clears the cache directory and row 3 is sign-out. The header
     * opens PersonalInfoActivity and the setting text opens SettingActivity.
     */
    @Test
    public void personalCenterTabShowsTheUserAndOpensWhatItsMenuSays() throws Exception {
        capture("bind_cellphone");
        MainActivity main = openPersonalTab();
        RecyclerView menu = main.findViewById(R.id.rv_personal_menu);
        AccountAdapter adapter = (AccountAdapter) menu.getAdapter();
        assertEquals("Alex", text(main.getWindow().getDecorView(), R.id.tv_personal_nickname));
        // The last of the four rows is titled by R.string.logout; the sign-out test clicks index 3
        // relying on this order.
        assertEquals(4, adapter.getItemCount());
        assertEquals(main.getString(R.string.logout), adapter.getMenuItem(3).getTitle());
        click(menu, 0);
        assertEquals(LedLedThirdIntegrationActivity.class.getName(), started(main));
        click(menu, 1);
        assertEquals(Arrays.asList("bind_cellphone"), routes);
        // A new file in getCacheDir exists only so that its removal shows row 2 worked;
        // createNewFile returns false if the file already exists, which would fail the check.
        File cached = new File(main.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(menu, 2);
        assertFalse(cached.exists());
        main.findViewById(R.id.ll_personal_header).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), started(main));
        main.findViewById(R.id.tv_personal_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    /**
     * Sign-out is expected to null the user in StubState and route once to login. Afterwards the
     * menu keeps two rows, and both row 0 and the header route to login instead of starting an
     * activity, so three login routes are logged and started() finds nothing.
     */
    @Test
    public void signingOutClearsTheSessionAndThenGatesTheMenuAndHeader() {
        capture("login");
        MainActivity main = openPersonalTab();
        RecyclerView menu = main.findViewById(R.id.rv_personal_menu);
        click(menu, 3);
        assertNull(StubState.get().user);
        assertEquals(Arrays.asList("login"), routes);
        // integrations and clearing the cache: no sign-out, no phone verification
        assertEquals(2, menu.getAdapter().getItemCount());
        click(menu, 0);
        main.findViewById(R.id.ll_personal_header).performClick();
        assertEquals(Arrays.asList("login", "login", "login"), routes);
        assertNull(started(main));
        // After notifyUpdate the header, with no user, is expected to show
        // R.string.personal_sign_in where the nickname was.
        PersonalInfoNotifier.notifyUpdate();
        assertEquals(main.getString(R.string.personal_sign_in), text(main.getWindow().getDecorView(), R.id.tv_personal_nickname));
    }

    /**
     * Counts every TempUnitChangeEvent delivered while it is registered with the SDK event bus.
     */
    public static class UnitSubscriber {
        int changes;

        public void onEvent(TempUnitChangeEvent event) {
            changes++;
        }
    }

    /**
     * Walks the personal-info rows in order: 0 edits the nickname, 1 routes phone binding, 2 picks
     * the temperature unit, 3 opens the time-zone picker. A unit choice must both update the user
     * and post exactly one TempUnitChangeEvent.
     */
    @Test
    public void personalInfoChangesNicknameUnitAndTimeZoneThroughTheUserStandIn() {
        capture("bind_cellphonestyle1");
        User user = StubState.get().user;
        user.tempUnit = 2;
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        RecyclerView menu = info.findViewById(R.id.rv_personal_info);
        AccountAdapter adapter = (AccountAdapter) menu.getAdapter();
        // no unit chosen on this device yet: the user's
        assertEquals("\u2109", adapter.getMenuItem(2).getSubTitle());
        click(menu, 0);
        enterNickName("Sam");
        assertEquals("Sam", user.getNickName());
        assertEquals("Sam", adapter.getMenuItem(0).getSubTitle());
        click(menu, 0);
        // A single space is expected to be refused like an empty name: the toast below is shown
        // and the earlier nickname stays.
        enterNickName(" ");
        assertEquals("not signed in or empty nickname", ShadowToast.getTextOfLatestToast());
        assertEquals("Sam", user.getNickName());

        click(menu, 1);
        // Row 1 routes through the captured bind_cellphonestyle1 target with the template id
        // phone_bind in its bundle.
        assertEquals("phone_bind", extras.getString("_template_id_"));

        // Registered only around the click and the dialog choice, so changes counts the events of
        // this one unit change; unregistering keeps the subscriber out of later events.
        UnitSubscriber subscriber = new UnitSubscriber();
        TuyaSdk.getEventBus().register(subscriber);
        click(menu, 2);
        chooseInDialog(0);
        TuyaSdk.getEventBus().unregister(subscriber);
        assertEquals(1, subscriber.changes);
        assertEquals(1, user.getTempUnit());
        assertEquals("\u2103", adapter.getMenuItem(2).getSubTitle());

        // Row 3 starts the picker for a result; Robolectric only records that intent, so the test
        // opens the picker itself with it.
        click(menu, 3);
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        ChooseTimeZoneActivity zones = open(ChooseTimeZoneActivity.class, choose.intent);
        // Position of Asia/Tokyo in TimeZone.getAvailableIDs(); the picker's list is expected to
        // follow the same order, so this index selects that zone.
        int tokyo = Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Asia/Tokyo");
        ((ListView) zones.findViewById(R.id.lv_time_zone)).performItemClick(null, tokyo, tokyo);
        idle();
        assertTrue(zones.isFinishing());
        // The picker's result code goes back to the info page with null data, so the page must
        // learn the chosen zone without reading it from the result intent.
        shadowOf(info).receiveResult(choose.intent, shadowOf(zones).getResultCode(), null);
        idle();
        assertEquals("Asia/Tokyo", adapter.getMenuItem(3).getSubTitle());
    }

    /**
     * Binds one holder first to a forced row (switchMode 17 with switchSubTitle set) and then to
     * an active row (switchMode 2), as a recycled row is reused. The second bind must leave the
     * button unchecked, fully opaque, clickable and with its subtitle text hidden, and must not be
     * reported as a toggle; only the real click afterwards counts.
     */
    @Test
    public void aMenuRowRecycledForAnActiveSwitchTakesItsStateWithoutReportingAToggle() {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        RecyclerView menu = info.findViewById(R.id.rv_personal_info);
        AccountAdapter adapter = (AccountAdapter) menu.getAdapter();
        MenuBean forced = new MenuBean("forced", "Forced on");
        forced.switchMode = 17;
        forced.switchSubTitle = "Set by the home";
        MenuBean active = new MenuBean("active", "Alerts");
        active.switchMode = 2;
        adapter.setMenuItems(Arrays.asList(forced, active));
        int[] toggles = new int[1];
        // An array cell lets the lambda count; the listener is set before binding so a toggle
        // fired by either bind would show in the count.
        adapter.setSwitchButtonCheckedListener((button, isChecked) -> toggles[0]++);
        // Created and bound directly instead of through layout, so both binds surely hit the same
        // view.
        AccountAdapter.MenuViewHolder holder = adapter.onCreateViewHolder(menu, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        SwitchButton button = holder.itemView.findViewById(R.id.sb_subtitle);
        assertFalse(button.isChecked());
        assertEquals(0, toggles[0]);
        assertEquals(1f, button.getAlpha(), 0f);
        assertTrue(button.isClickable());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sb_subtitle_text).getVisibility());
        button.performClick();
        assertEquals(1, toggles[0]);
    }

    /**
     * Takes the camera item, feeds RESULT_OK back and expects a crop request on a path ending
     * images/u1001. The first crop result changes nothing until onRequestPermissionsResult with
     * request code 3 reports storage read granted; then the head picture becomes the address of an
     * existing file, a second crop yields a different address, and a result without a bitmap only
     * shows the image_load_failure toast.
     */
    @Test
    public void avatarFromCameraOrAlbumIsCroppedUploadedAndShown() {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        SimpleDraweeView avatar = info.findViewById(R.id.iv_personal_avatar);
        avatar.performClick();
        chooseInDialog(0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Null data: the photo is expected in the EXTRA_OUTPUT target, not in the result intent.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertTrue(crop.intent.getData().getPath().endsWith("images/u1001"));

        // The cropped picture goes in the "data" extra of the result intent.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        idle();
        // Empty head picture and no image controller: nothing is uploaded or shown before the
        // permission result arrives.
        assertEquals("", StubState.get().user.getHeadPic());
        assertNull(avatar.getController());
        // Granted both in the shadow application and in the callback's results, so the page finds
        // the permission whichever way it checks.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        String first = StubState.get().user.getHeadPic();
        // URI.create throws on a malformed string, and new File(URI) throws unless it is an
        // absolute file URI, so this also checks the form of the address.
        assertTrue(new File(URI.create(first)).isFile());
        assertNotNull(avatar.getController());
        // another picture through the same crop file gets an address of its own
        cropped = new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        idle();
        assertNotEquals(first, StubState.get().user.getHeadPic());

        // An empty result intent carries no bitmap.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(info.getString(R.string.image_load_failure), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Expects four integration rows: row 1 lists two devices with a tip formatted from that count,
     * row 2 two devices, and row 3 none, so its list is hidden and its empty view shown. The use
     * text and the td_integration views open web pages through the captured tuyaweb target, and
     * once the package named by AmazonLoginStandIn.ALEXA_APP is installed, row 1 starts that
     * package with the same address as its data.
     */
    @Test
    public void integrationsPageShowsTheHomesDevicesPerIntegrationAndOpensThem() {
        capture("tuyaweb");
        LedLedThirdIntegrationActivity page = open(LedLedThirdIntegrationActivity.class, null);
        RecyclerView list = page.findViewById(R.id.recycler_third_list);
        assertEquals(4, list.getAdapter().getItemCount());
        View echo = row(list, 1);
        assertEquals("Desk lamp,Ceiling light", text(echo, R.id.tv_integration_device_list));
        // echo_use_equipment formatted with 2, the number of devices listed in that row.
        assertEquals(String.format(page.getString(R.string.echo_use_equipment), 2), text(echo, R.id.tv_integration_list_tip));
        assertEquals("Ceiling light,Kitchen plug", text(row(list, 2), R.id.tv_integration_device_list));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.ll_integration_list).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.ll_integration_dev_list_empty).getVisibility());

        View expand = echo.findViewById(R.id.tv_integration_list_btn);
        // Each click on the expand text flips the device list between visible and gone.
        expand.performClick();
        assertEquals(View.VISIBLE, echo.findViewById(R.id.tv_integration_device_list).getVisibility());
        expand.performClick();
        assertEquals(View.GONE, echo.findViewById(R.id.tv_integration_device_list).getVisibility());

        echo.findViewById(R.id.tv_integration_use).performClick();
        row(list, 2).findViewById(R.id.td_integration).performClick();
        row(list, 3).findViewById(R.id.td_integration).performClick();
        echo.findViewById(R.id.td_integration).performClick();
        // Only rows 1 and 3 add the client, app, home and language query; row 2's page and the
        // help page get the address bare or with the client id only.
        String echoPage = "https://example.com/integrations/echo?clientId=unnamedledhome&appId=1&homeId=1001&lang=en";
        assertEquals(Arrays.asList("https://example.com/help/alexa?clientId=unnamedledhome",
                "https://example.com/integrations/google",
                "https://example.com/integrations/ifttt?clientId=unnamedledhome&appId=1&homeId=1001&lang=en", echoPage), webPages);

        // A PackageInfo holding only a package name, installed in the shadow PackageManager, is
        // enough for the next click to treat the app as present.
        PackageInfo alexa = new PackageInfo();
        alexa.packageName = AmazonLoginStandIn.ALEXA_APP;
        shadowOf(page.getPackageManager()).installPackage(alexa);
        echo.findViewById(R.id.td_integration).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(AmazonLoginStandIn.ALEXA_APP, link.getPackage());
        assertEquals(echoPage, link.getDataString());
    }

    /**
     * A cleared integration list gives no_third_integration visible and the list gone; with no
     * user the load fails with a "not signed in" toast and the same empty view.
     */
    @Test
    public void integrationsPageShowsTheEmptyViewWhenTheListIsEmptyOrFails() {
        StubState.get().integrations.clear();
        LedLedThirdIntegrationActivity empty = open(LedLedThirdIntegrationActivity.class, null);
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_third_integration).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycler_third_list).getVisibility());
        StubState.get().user = null;
        LedLedThirdIntegrationActivity failed = open(LedLedThirdIntegrationActivity.class, null);
        idle();
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.no_third_integration).getVisibility());
    }

    /**
     * Row 4 starts AccountVertifyActivity; with only an email on the user the email form of the
     * message is shown, and the login button routes change_password with a map under "obj" holding
     * username, isPhoneType false and mode 3.
     */
    @Test
    public void accountVerifyFromThePersonalInfoMenuShowsTheAccountAndRoutesChangePassword() {
        capture("change_password");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info.findViewById(R.id.rv_personal_info), 4);
        Intent verify = shadowOf(info).getNextStartedActivity();
        assertEquals(AccountVertifyActivity.class.getName(), verify.getComponent().getClassName());
        AccountVertifyActivity page = open(AccountVertifyActivity.class, verify);
        // Replacing %s rebuilds the expected text, which matches only while the resource uses a
        // plain %s placeholder.
        assertEquals(page.getString(R.string.account_vertify_message_for_email).replace("%s", "alex@example.com"),
                text(page.getWindow().getDecorView(), R.id.tv_account_vertify));
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(Arrays.asList("change_password"), routes);
        Map<?, ?> data = (Map<?, ?>) extras.getSerializable("obj");
        assertEquals("alex@example.com", data.get("username"));
        assertEquals(false, data.get("isPhoneType"));
        assertEquals(3, data.get("mode"));

        // Once the user has a mobile number, the phone form is expected in place of the email
        // form, and isPhoneType turns true.
        StubState.get().user.mobile = "5550100";
        click(info.findViewById(R.id.rv_personal_info), 4);
        // A fresh page from the new intent; the earlier page stays in opened until teardown.
        page = open(AccountVertifyActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals(page.getString(R.string.account_vertify_message_for_phone).replace("%s", "5550100"),
                text(page.getWindow().getDecorView(), R.id.tv_account_vertify));
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(true, ((Map<?, ?>) extras.getSerializable("obj")).get("isPhoneType"));
    }
}
