// Stand-in for CameraX's UseCaseConfig (not served) under the name app/runnable gives it: a use case's configuration, and Action, a deferred step that ActionTask runs.
package camera.impl;

public class UseCaseConfig {
    public interface Action {
        void execute();
    }
}
