package com.ixrivio.lightness.bus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.ixrivio.lightness.event.EventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Checks that RxBus delivers events by type on the main thread and stops delivering after
 * unsubscribe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    /** An event posted from any thread reaches the subscriber on the main thread, until it unsubscribes. */
    @Test
    public void postedEventReachesSubscriberOnMainThread() throws Exception {
        List<EventMessage> received = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        // The subscriber records each event and the thread it ran on.
        Disposable disposable = RxBus.getInstance().toObservable(EventMessage.class).subscribe(event -> {
            received.add(event);
            threads.add(Thread.currentThread());
        });
        // join makes the post complete before the main looper is drained.
        Thread poster = new Thread(() -> RxBus.getInstance().post(new EventMessage(5, 61.5)));
        poster.start();
        poster.join();
        // A String is not an EventMessage, so the subscriber must not see it.
        RxBus.getInstance().post("not an event");
        // Delivery is queued on the main looper, so nothing arrives until idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(5, received.get(0).type);
        assertEquals(61.5, (Double) received.get(0).data, 0);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        RxBus.getInstance().unsubscribe(disposable);
        // Posted after unsubscribe. The count staying at 1 shows that nothing more was delivered.
        RxBus.getInstance().post(new EventMessage(1, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
