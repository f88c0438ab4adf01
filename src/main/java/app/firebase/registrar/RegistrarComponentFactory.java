/*
 * Serves as one factory for many Firebase components, with the int given at construction choosing
 * which one create builds. Most kinds hand the container to a static method on a registrar class.
 * Kinds 1 to 4 instead return executors that ExecutorsRegistrar holds statically, so they never
 * read the container.
 */
package app.firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

import java.util.concurrent.ScheduledExecutorService;

public final class RegistrarComponentFactory implements ComponentFactory {
  public final int kind;

  public RegistrarComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // The kind is fixed per instance, so each registered component needs its own factory built
    // with the matching number.
    switch (this.kind) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        // Kinds 1 to 3 each read a different static Lazy field and cast its value, so the value
        // must be a ScheduledExecutorService or the cast throws.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
      case 2:
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
      case 3:
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
      case 4: {
        // Reading the static field makes sure ExecutorsRegistrar is initialized.
        Lazy executorLazy = ExecutorsRegistrar.a;
        return UiExecutor.INSTANCE;
      }
      case 5:
        return DatabaseRegistrar.a(container);
      case 6:
        return TransportRegistrar.a(container);
      case 7:
        return FirestoreRegistrar.a(container);
      case 8:
        return FirebaseInstallationsRegistrar.a(container);
      case 9:
        return FirebaseMessagingRegistrar.a(container);
      case 10:
        return FirebasePerfRegistrar.a(container);
      // Kind 11 lands here, and so does any value outside 0 to 10, negatives included, so an
      // unexpected kind yields a user-agent publisher rather than an error.
      default:
        return DefaultUserAgentPublisher.a(container);
    }
  }
}
