package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;
import com.zaltarix.ui.modules.main.DailyAppActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DailyAppTest extends ApiTest {

  private View loadedScreen() throws Exception {
    View screen = Robolectric.setupActivity(DailyAppActivity.class).getWindow().getDecorView();
    waitFor(() -> screen.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
    return screen;
  }

  @Test public void showsTheFirstCatalogueAppNotInstalled() throws Exception {
    registeredUser();
    View screen = loadedScreen();
    assertEquals("Pocket Notes", text(screen, R.id.txtAppName));
    assertEquals("Example Labs", text(screen, R.id.txtDeveloperName));
    assertEquals("Productivity", text(screen, R.id.txtGenre));
    assertEquals(Arrays.asList("10", "0", "0", "0", "30", "4"), Arrays.asList(
        text(screen, R.id.txtProgress_one), text(screen, R.id.txtProgress_two),
        text(screen, R.id.txtProgress_three), text(screen, R.id.txtProgress_four),
        text(screen, R.id.txtProgress_five), text(screen, R.id.txtStarsAverage)));
    RecyclerView screenshots = screen.findViewById(R.id.recyclerView);
    assertEquals(3, screenshots.getAdapter().getItemCount());
  }

  @Test public void unknownUserGetsNothingFilled() throws Exception {
    new UuidPreferencesDatasource(app).add("unknown-uuid");
    View screen = Robolectric.setupActivity(DailyAppActivity.class).getWindow().getDecorView();
    drain();
    assertEquals("", text(screen, R.id.txtAppName));
    assertNotEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
  }
}
