// Stand-in for CameraX's UseCase (not served) under the name CallbackTask and CommandTask give it: its name and its current configuration.
package camera;

import camera.impl.UseCaseConfig;

public abstract class UseCase {
    public UseCaseConfig config = new UseCaseConfig();

    public String getName() {
        return getClass().getSimpleName();
    }
}
