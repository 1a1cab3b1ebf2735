package com.caltelix.movienmasti.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The main screen (MainSectionActivity), where the start leaves the user whose session is stored,
 * and the section menu behind its ham_menu, as a user reaches the sections from it.
 */
public final class Hub {

  private Hub() {}

  /** The main screen, opened as the start opens it, showing the home page. */
  public static MainSectionActivity open() {
    return Robolectric.buildActivity(MainSectionActivity.class).setup().get();
  }

  /** Taps ham_menu and the menu's item: the hub shows its section or starts its screen. */
  public static MainSectionActivity pick(int item) {
    MainSectionActivity hub = open();
    hub.findViewById(R.id.ham_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    shadowOf(Looper.getMainLooper()).idle();
    return hub;
  }

  /** The row of the hub's home page that the test accepts, scrolled to. */
  public static View homeRow(MainSectionActivity hub, Predicate<View> wanted) {
    RecyclerView rows = hub.findViewById(R.id.homepage_recyclerview);
    TestBackend.await(() -> rows.getAdapter() != null);
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      rows.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      for (int j = 0; j < rows.getChildCount(); j++) {
        if (wanted.test(rows.getChildAt(j))) return rows.getChildAt(j);
      }
    }
    throw new AssertionError("no such row on the home page");
  }

  /** The section the hub shows. */
  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T section(FragmentActivity hub) {
    return (T) hub.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }
}
