/*
 * Declares the per-activity Dagger component, depending on AppComponent, that injects
 * EntranceActivity.
 */
package debug.home;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class)
interface EntranceComponent {
    void inject(EntranceActivity activity);
}
