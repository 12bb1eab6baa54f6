package com.almefen.memobook;

import static org.junit.Assert.*;

import com.almefen.memobook.app.App;
import com.almefen.memobook.util.ThemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
    @Test
    public void starts() {
        assertNotNull(App.getInstance());
        assertEquals(ThemeUtil.Theme.THEME01, ThemeUtil.getCurrentTheme());
        assertEquals("便签", App.getInstance().getString(R.string.main_tab_note));
    }
}
