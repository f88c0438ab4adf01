/*
 * Builds the App Check component when the Firebase component container asks for it. The four
 * Qualified keys given at construction choose which executors the container hands over. create
 * combines those executors with the FirebaseApp and a heartbeat provider into a
 * DefaultFirebaseAppCheck.
 */
package app.firebase.appcheck;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatController;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppCheckComponentFactory implements ComponentFactory {
  public final Qualified blockingExecutor;

  public final Qualified lightweightExecutor;

  public final Qualified uiExecutor;

  public final Qualified scheduledExecutor;

  public AppCheckComponentFactory(Qualified blockingExecutor, Qualified lightweightExecutor,
                                  Qualified uiExecutor, Qualified scheduledExecutor) {
    this.blockingExecutor = blockingExecutor;
    this.lightweightExecutor = lightweightExecutor;
    this.uiExecutor = uiExecutor;
    this.scheduledExecutor = scheduledExecutor;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // container.get returns Object, so each executor is cast to the type the constructor takes,
    // and the scheduled key must resolve to a ScheduledExecutorService or the cast throws.
    // HeartBeatController is passed as a provider, so it is not resolved here.
    DefaultFirebaseAppCheck appCheck = new DefaultFirebaseAppCheck(container.get(FirebaseApp.class),
        container.getProvider(HeartBeatController.class),
        (Executor) container.get(blockingExecutor), (Executor) container.get(lightweightExecutor),
        (Executor) container.get(uiExecutor), (ScheduledExecutorService) container
        .get(scheduledExecutor));
    return appCheck;
  }
}
