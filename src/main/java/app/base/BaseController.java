/*
 * Abstract base for controllers that holds a state holder, a signal collector, a concurrent map
 * and the click listeners given at construction.
 */
package app.base;

import app.signal.SignalCollectorBase;
import app.state.StateHolder;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseController implements Controller {
    public StateHolder stateHolder;
    public SignalCollectorBase signalCollector;
    public ConcurrentHashMap map = new ConcurrentHashMap();
    public ClickListener<ClickListener3> listeners;

    public BaseController(ClickListener<ClickListener3> listeners) {
        this.listeners = listeners;
    }
}
