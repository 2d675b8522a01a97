package F3;

import androidx.compose.runtime.Composer;
import com.selrenix.easynotes.widget.NotesWidgetActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content that NotesWidgetActivity hands to setContent. */
public final class u_2 implements Function2<Composer, Integer, Unit> {

    private final int appWidgetId;
    private final NotesWidgetActivity activity;

    public u_2(int appWidgetId, NotesWidgetActivity activity) {
        this.appWidgetId = appWidgetId;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        NotesWidgetScreenKt.NotesWidgetScreen(appWidgetId, activity, composer, 0);
        return Unit.INSTANCE;
    }
}
