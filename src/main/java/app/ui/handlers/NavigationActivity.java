package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.renraro.sax.video.player.R;
import com.renraro.sax.video.player.activities.PrivacyWebActivity;

import app.ads.facebook.AppConfig;

/**
 * This activity is the drawer host. It receives navigation item selections as the listener for its
 * NavigationView.
 */
public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public ImageView menuButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.nav_activity_main);
        menuButton = findViewById(R.id.imgMenu);
        drawerLayout = findViewById(R.id.drawer_layout);
        menuButton.setOnClickListener(new View.OnClickListener() {

            // Opens the start drawer when it is closed, otherwise closes it.
            public void onClick(View view) {
                // With no drawer on the start side it counts as closed.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    // With no start drawer in the layout, openDrawer throws
                    // IllegalArgumentException ("No drawer view found with gravity ...") and
                    // crashes the activity.
                    drawerLayout.openDrawer(GravityCompat.START, true);
                    return;
                }
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    /**
     * Privacy policy opens PrivacyWebActivity and More apps the developer's page; the drawer
     * closes after either.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_privacy) {
            startActivity(new Intent(this, PrivacyWebActivity.class));
        } else if (item.getItemId() == R.id.nav_more_apps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerUrl)));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
