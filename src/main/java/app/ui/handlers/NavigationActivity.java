package app.ui.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.renraro.sax.video.player.R;

/**
 * This activity is the drawer host. It receives navigation item selections as the listener for its
 * NavigationView.
 */
public class NavigationActivity extends c.b.c.h implements NavigationView.a {
    public DrawerLayout drawerLayout;
    public ImageView menuButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.nav_activity_main);
        menuButton = findViewById(R.id.imgMenu);
        drawerLayout = findViewById(R.id.drawer_layout);
        menuButton.setOnClickListener(new View.OnClickListener() {

            // Opens the start drawer when it is closed, otherwise closes the end drawer.
            public void onClick(View view) {
                DrawerLayout drawerLayout = NavigationActivity.this.drawerLayout;
                // 8388611 is Gravity.START, so this finds the start-side drawer. A null result
                // means there is no drawer on that side.
                View drawerViewRef = drawerLayout.e(8388611);
                if (drawerViewRef == null || !drawerLayout.m(drawerViewRef)) {
                    DrawerLayout drawerLayoutRef = NavigationActivity.this.drawerLayout;
                    View drawerView2 = drawerLayoutRef.e(8388611);
                    if (drawerView2 != null) {
                        drawerLayoutRef.p(drawerView2, true);
                        return;
                    }
                    // With no start drawer in the layout, a tap throws and crashes the activity.
                    StringBuilder sb = new StringBuilder();
                    sb.append("No drawer view found with gravity ");
                    sb.append(DrawerLayout.j(8388611));
                    throw new IllegalArgumentException(sb.toString());
                }
                // 8388613 is Gravity.END.
                NavigationActivity.this.drawerLayout.b(8388613);
            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }
}
