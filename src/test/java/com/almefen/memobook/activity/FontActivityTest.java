/*
 * Drives the font list screen under Robolectric with a real download. setUp serves one font file
 * from a local HTTP server and points the http.proxyHost and http.proxyPort properties at it, so a
 * request for the path /font/panda.ttf gets the font bytes and every other path gets a 404. The
 * test subscribes itself to EventBus and records each FontBean posted. runService starts
 * DownloadService by hand, in place of the system, and pumps the main looper until a final status
 * arrives. tearDown stops the server and restores the proxy properties.
 */
package com.almefen.memobook.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.service.DownloadService;
import com.almefen.memobook.util.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {

    /**
     * Each entry is {download status, progress} from one posted FontBean, in arrival order;
     * runService reads the last one.
     */
    private final List<int[]> events = new ArrayList<>();
    private HttpServer server;
    /**
     * Proxy host and port as they were before setUp, null where unset, so tearDown can put them
     * back.
     */
    private String[] oldProxy;
    private byte[] ttf;
    private Application app;
    private FontActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        // This font file is used if it exists; otherwise the first .ttf found under
        // /usr/share/fonts is used, and get() throws if there is none.
        File dejavu = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        try (Stream<java.nio.file.Path> all = Files.walk(Paths.get("/usr/share/fonts"))) {
            ttf = Files.readAllBytes(dejavu.exists() ? dejavu.toPath()
                    : all.filter(p -> p.toString().endsWith(".ttf")).findFirst().get());
        }
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only this exact path succeeds; the failing download in the test relies on every
            // other font path getting 404.
            boolean found = ex.getRequestURI().getPath().equals("/font/panda.ttf");
            // A length of -1 sends no body, which goes with the 404.
            ex.sendResponseHeaders(found ? 200 : 404, found ? ttf.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (found) out.write(ttf);
            }
        });
        server.start();
        // With the proxy set, plain HTTP requests reach the local server whatever host the URL
        // names, so the server only has to match on the path.
        oldProxy = new String[]{System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort")};
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

        app = RuntimeEnvironment.getApplication();
        new File(FileUtil.getFontDir(app)).mkdirs();
        // A copy of the font already in the font directory makes row 0 start as downloaded, which
        // the re-download dialog checks need.
        Files.write(Paths.get(FileUtil.getFontPath(app, "bubble.ttf")), ttf);
        // Built after the file is written, so the activity sees it when it builds its list.
        activity = Robolectric.buildActivity(FontActivity.class, new Intent(app, FontActivity.class)).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        server.stop(0);
        String[] keys = {"http.proxyHost", "http.proxyPort"};
        for (int i = 0; i < 2; i++) {
            // An unset property is cleared rather than set, because System.setProperty rejects a
            // null value.
            if (oldProxy[i] == null) System.clearProperty(keys[i]);
            else System.setProperty(keys[i], oldProxy[i]);
        }
    }

    @Subscribe
    public void onFont(FontBean bean) {
        events.add(new int[]{bean.getDownloadStatus(), bean.getProgress()});
    }

    /**
     * Measuring and laying out at a fixed 720x1600 makes the RecyclerView create holders;
     * findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getCreatedFromResId gives the drawable resource the download icon came from, so it can be
     * compared with R.drawable ids.
     */
    private int icon(int position) {
        return shadowOf(((ImageView) row(position).findViewById(R.id.download)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int position) {
        row(position).findViewById(R.id.download).performClick();
    }

    /** Does the host's part for the started service, then waits for its last event. */
    private int runService(int position) throws Exception {
        // Robolectric records started services instead of running them, so the intent is taken
        // from the application shadow and checked to carry this row's font.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(C.FONT_LIST[position], ((FontBean) intent.getSerializableExtra("download_font")).getPath());
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int status = FontActivity.DOWNLOADING;
        // At most 2000 rounds, and idle rounds count too: with nothing queued the loop sleeps 5
        // ms, about a 10 second cap. It stops at the first recorded status other than DOWNLOADING
        // and returns DOWNLOADING if none came in time.
        for (int t = 0; t < 2000 && status == FontActivity.DOWNLOADING; t++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            // One task at a time, so the progress bar is checked after every update the activity
            // handles.
            looper.runOneTask();
            if (!events.isEmpty()) {
                int[] last = events.get(events.size() - 1);
                status = last[0];
                if (status == FontActivity.DOWNLOADING) {
                    ProgressBar bar = row(position).findViewById(R.id.progressbar);
                    assertEquals(View.VISIBLE, bar.getVisibility());
                    assertEquals(last[1], bar.getProgress());
                }
            }
        }
        return status;
    }

    @Test
    public void listsFontsAndDownloadsThem() throws Exception {
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(C.FONT_NAME_LIST[i], ((TextView) row(i).findViewById(R.id.font_name)).getText().toString());
        }
        assertEquals(R.drawable.ic_download_complete, icon(0));
        assertEquals(R.drawable.ic_download, icon(1));

        tap(1);
        assertEquals(FontActivity.DOWNLOAD_SUCCESS, runService(1));
        // The second-to-last event carries progress 100 and the last one the success status, so a
        // success posts at least three events.
        assertTrue(events.size() > 2);
        assertEquals(100, events.get(events.size() - 2)[1]);
        assertArrayEquals(ttf, Files.readAllBytes(Paths.get(FileUtil.getFontPath(app, "panda.ttf"))));
        assertEquals(R.drawable.ic_download_complete, icon(1));
        assertEquals(View.GONE, row(1).findViewById(R.id.progressbar).getVisibility());

        events.clear();
        tap(9);
        // The server answers 404 for row 9's path, so the service posts one failure event and no
        // progress.
        assertEquals(FontActivity.DOWNLOAD_FAIL, runService(9));
        assertEquals(1, events.size());
        // Only bubble.ttf and panda.ttf remain, so the failed download left no file behind.
        assertEquals(2, new File(FileUtil.getFontDir(app)).list().length);
        assertEquals(R.drawable.ic_download, icon(9));
        tap(9);
        assertNotNull(shadowOf(app).getNextStartedService());

        tap(0);
        // Row 0's file exists, so the tap opens a dialog instead of starting a service.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("文件已经存在确定要重新下载吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Cancelling leaves the row as it was, so the next tap asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        tap(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        // In this dialog the negative button confirms, starting the service for row 0's file.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertEquals("bubble.ttf", ((FontBean) shadowOf(app).getNextStartedService()
                .getSerializableExtra("download_font")).getPath());
    }

    @Test
    public void fileExistCheckAndTapStatus() {
        String[] files = {"a.ttf", "panda.ttf"};
        assertTrue(activity.isFileExist(files, "panda.ttf"));
        assertFalse(activity.isFileExist(files, "bubble.ttf"));
        assertFalse(activity.isFileExist(null, "panda.ttf"));
        assertFalse(activity.isFileExist(files, ""));

        // A row takes the status the service posts; a tap then acts on it.
        int[] statuses = {FontActivity.DOWNLOADING, FontActivity.DOWNLOAD_PAUSE, FontActivity.DOWNLOAD_SUCCESS};
        for (int i = 0; i < 3; i++) {
            // Rows 1 to 3 get DOWNLOADING, DOWNLOAD_PAUSE and DOWNLOAD_SUCCESS in turn, each at
            // progress 40.
            FontBean bean = new FontBean(C.FONT_NAME_LIST[i + 1], C.FONT_LIST[i + 1], false, false);
            bean.setDownloadStatus(statuses[i]);
            bean.setProgress(40);
            EventBus.getDefault().post(bean);
        }
        ProgressBar paused = row(2).findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, paused.getVisibility());
        assertEquals(40, paused.getProgress());

        // A row that is downloading ignores taps: no service and no dialog.
        tap(1);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ShadowDialog.getLatestDialog());
        // A paused row resumes by starting the service again.
        tap(2);
        assertNotNull(shadowOf(app).getNextStartedService());
        // A finished row asks before downloading again; its positive button just closes the dialog
        // and starts nothing.
        tap(3);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
