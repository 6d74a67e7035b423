/*
 * Shows alternative apps in a three-column grid. On creation it builds the presenter, then looks
 * up the user uuid through the shared executor. On success it hands the id to the presenter, which
 * loads the apps and calls back into setupApps, goDownloadApp or showError. Taps on grid items go
 * back to the presenter by position, and both the up arrow and back navigate to the parent
 * activity.
 */
package com.zaltarix.ui.modules.alternatives;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.zaltarix.R;
import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.model.GpApp;
import com.zaltarix.domain.usecase.GetUserUuid;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.ProviderRepository;

import java.util.List;

public class AlternativesActivity extends AppCompatActivity implements AlternativesContract.View {

  private RecyclerView recyclerView;
  private Toolbar toolbar;

  private AlternativesContract.Actions presenter;

  /**
   * Launches this screen from any context. No extras are passed; the user id is read from storage
   * in onCreate.
   */
  public static void open(Context context) {
    Intent alternatives = new Intent(context, AlternativesActivity.class);
    context.startActivity(alternatives);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alternatives);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setupToolbar();
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    setupRecycler();
    // The presenter must exist before the uuid lookup runs, because the success callback calls
    // presenter.init.
    presenter = new AlternativesPresenter(this);

    UseCaseExecutor.getInstance().execute(
        new GetUserUuid(ProviderRepository.provideUuidRepository(this)), new
        UseCase.Result<String>() {
          @Override
          public void success(String id) {
            presenter.init(id);
          }

          // An error here leaves the presenter uninitialised, so no adapter is set and the grid
          // stays empty.
          @Override
          public void error(String message) {
          }
        });
  }

  private void setupRecycler() {
    // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions, so
    // it can skip relayout of itself.
    recyclerView.setHasFixedSize(true);
    // Three columns per row; the adapter's item positions fill the grid row by row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    // The null check guards against the support action bar being absent despite the toolbar having
    // just been set.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_alternatives, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean res;
    switch (item.getItemId()) {
      // This is the up arrow enabled in setupToolbar.
      case android.R.id.home:
        navigateUp();
        res = true;
        break;
      default:
        res = super.onOptionsItemSelected(item);
        break;
    }
    return res;
  }

  @Override
  public void onBackPressed() {
    // Back is routed to the same up navigation instead of the default behaviour, so it returns to
    // the declared parent activity.
    navigateUp();
  }

  private void navigateUp() {
    // Get parent activity Intent
    Intent upIntent = NavUtils.getParentActivityIntent(this);
    // Navigate up to the closest parent
    NavUtils.navigateUpTo(this, upIntent);
  }

  @Override
  public void setupApps(final List<GpApp> apps) {
    // The presenter calls this from the use case success callback, so the adapter is set on the UI
    // thread, where views must be touched. Each call builds a new adapter and replaces any
    // previous list.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AlternativesAdapter adapter = new AlternativesAdapter(apps,
            new AlternativesAdapter.AlternativeClickListener() {
              @Override
              public void onAlternativeClick(int position) {
                // The position comes from the adapter, and the presenter checks it against its own
                // list before use.
                presenter.tapOnItem(position);
              }
            });
        recyclerView.setAdapter(adapter);
      }
    });
  }

  @Override
  public void goDownloadApp(String url) {
    // ACTION_VIEW with the parsed URL lets the system pick an app that can open it.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  @Override
  public void showError(final String message) {
    // The presenter may call this from the executor's thread too, when loading fails.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(AlternativesActivity.this, message, Toast.LENGTH_LONG).show();
      }
    });
  }
}
