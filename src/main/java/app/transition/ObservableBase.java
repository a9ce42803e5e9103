/*
 * Abstract base joining a completion-style subscription entry point with grapheme boundary lookups
 * driven by Paint text-run cursors. subscribe checks the observer, hands it to the subclass's
 * subscribeActual, and reports any non-NullPointerException failure before rethrowing it inside a
 * NullPointerException. The four boundary methods cast this to GraphemeSegmentFinder and read its
 * paint and text, so they work only on that subclass. Path, request and font handling are left
 * abstract.
 */
package app.transition;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.google.gson.stream.a_2;

import errors.ErrorChecks;
import operators.ScheduledSource;
import query.Condition;
import query.Request;
import reactive.CompletionObserver;
import reactive.Subscribable;
import reactive.TaskScheduler;
import reporting.ErrorReporter;
import text.GraphemeSegmentFinder;
import text.SegmentFinder;

public abstract class ObservableBase implements SegmentFinder, Subscribable {
    /**
     * Static, so a single value is shared by every subclass and instance.
     */
    public static a_2.a gsonAdapter;

    public ObservableBase() {
    }

    /**
     * Whitespace-only strings count as blank because trim drops characters up to U+0020; for
     * example, two spaces and a tab give true.
     */
    public static boolean isBlank(String blank) {
        return blank == null || blank.trim().length() == 0;
    }

    /**
     * Always yields the text 1.92.
     */
    public static final String getVersion() {
        return String.valueOf(1) + "." + String.valueOf(92);
    }

    @Override
    public void subscribe(CompletionObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorChecks.throwIfFatal(e);
            ErrorReporter.report(e);
            // subscribe declares no checked exceptions, so the failure travels out as the cause of
            // an unchecked NullPointerException.
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

    // Returns -1 when no further boundary follows the one found after the offset.
    @Override
    public int nextStartBoundary(int offset) {
        GraphemeSegmentFinder finder = (GraphemeSegmentFinder) this;
        Paint paint = finder.paint;
        CharSequence text = finder.text;
        // Cursor option 0 is Paint.CURSOR_AFTER with left-to-right text, asking for the next
        // cursor position after offset; -1 means none.
        int cursor = paint.getTextRunCursor(text, 0, text.length(), false, offset, 0);
        if (cursor == -1) {
            return -1;
        }
        // Because a further boundary must follow the one found, the last boundary in the text is
        // never returned by this method.
        return finder.paint.getTextRunCursor(text, 0, text.length(), false, cursor, 0) == -1 ? -1 : cursor;
    }

    // Returns -1 when no further boundary precedes the one found before the offset.
    @Override
    public int previousEndBoundary(int offset) {
        GraphemeSegmentFinder finder = (GraphemeSegmentFinder) this;
        Paint paint = finder.paint;
        CharSequence text = finder.text;
        // Option 2 is Paint.CURSOR_BEFORE, searching backwards from offset.
        int cursor = paint.getTextRunCursor(text, 0, text.length(), false, offset, 2);
        if (cursor == -1) {
            return -1;
        }
        // Because another boundary must precede the one found, the first boundary in the text is
        // never returned here.
        return finder.paint.getTextRunCursor(text, 0, text.length(), false, cursor, 2) == -1 ? -1 : cursor;
    }

    @Override
    public int previousStartBoundary(int offset) {
        GraphemeSegmentFinder finder = (GraphemeSegmentFinder) this;
        Paint paint = finder.paint;
        CharSequence text = finder.text;
        // Unlike previousEndBoundary, the CURSOR_BEFORE result is returned directly, without the
        // second lookup.
        return paint.getTextRunCursor(text, 0, text.length(), false, offset, 2);
    }

    @Override
    public int nextEndBoundary(int offset) {
        GraphemeSegmentFinder finder = (GraphemeSegmentFinder) this;
        Paint paint = finder.paint;
        CharSequence text = finder.text;
        // Unlike nextStartBoundary, the CURSOR_AFTER result is returned directly, so the last
        // boundary can be returned.
        return paint.getTextRunCursor(text, 0, text.length(), false, offset, 0);
    }

    public abstract boolean accepts(Condition condition);

    public abstract Object handle(Request request);

    public abstract Path getPath(float startX, float startY, float endX, float endY);

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public abstract void subscribeActual(CompletionObserver observer);

    public ScheduledSource withScheduler(TaskScheduler scheduler) {
        // A null scheduler fails here with NullPointerException; otherwise this source and the
        // scheduler are wrapped as given.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new ScheduledSource(this, scheduler);
    }

    /**
     * Ignores its argument and does the same as the no-argument constructor.
     */
    public ObservableBase(int ignored) {
    }
}
