package com.zaltarix;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zaltarix.ui.modules.alternatives.AlternativesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlternativesTest extends ApiTest {

  private RecyclerView loadedGrid() throws Exception {
    AlternativesActivity activity = Robolectric.setupActivity(AlternativesActivity.class);
    RecyclerView grid = activity.findViewById(R.id.recyclerView);
    waitFor(() -> grid.getChildCount() == 4);
    return grid;
  }

  @Test public void listsTheOtherAppsInTheGrid() throws Exception {
    registeredUser();
    RecyclerView grid = loadedGrid();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      names.add(text(grid.getChildAt(i), R.id.txtAlternativeName));
    }
    assertEquals(Arrays.asList("Sky Today", "Quiet Chess", "Step Counter", "Kitchen Book"), names);
  }
}
