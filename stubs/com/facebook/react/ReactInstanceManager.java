// Stand-in for React Native's ReactInstanceManager and the bridge to JS that it runs
// (react-android can't run here: its bridge and JS engine are native libraries built for Android).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Makes one ReactApplicationContext and, from every package, its native modules and view
 * managers. With no JS engine here, the caller plays JS's part: callMethod, createView, and the
 * events that reach JS in jsEvents.
 */
public class ReactInstanceManager implements RCTEventEmitter {
    /** An event as JS gets it: the view's tag, the prop that handles it and its data. */
    public static class JSEvent {
        public final int tag;
        public final String handler;
        public final WritableMap data;

        JSEvent(int tag, String handler, WritableMap data) {
            this.tag = tag;
            this.handler = handler;
            this.data = data;
        }

        @Override
        public String toString() {
            return tag + " " + handler + " " + data;
        }
    }

    public final List<JSEvent> jsEvents = new ArrayList<>();
    private final ReactApplicationContext mReactContext;
    private final Map<String, NativeModule> mModules = new HashMap<>();
    private final Map<String, ViewManager> mViewManagers = new HashMap<>();
    private Activity mCurrentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        // Builds the context and every module at once, on the calling thread. React Native's
        // manager creates its context in the background after loading the JS bundle.
        mReactContext = new ReactApplicationContext(application, this);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mModules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(mReactContext)) {
                mViewManagers.put(manager.getName(), manager);
            }
        }
    }

    /**
     * Only records the activity. React Native's manager also moves to the resumed state and calls
     * the lifecycle listeners that modules registered.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public NativeModule getNativeModule(String name) {
        return mModules.get(name);
    }

    /**
     * Calls a module's @ReactMethod by name, as JS does; a last Promise parameter gets a promise
     * that settles the returned future.
     */
    public CompletableFuture<Object> callMethod(String moduleName, String methodName, Object... args)
            throws Exception {
        NativeModule module = mModules.get(moduleName);
        CompletableFuture<Object> jsPromise = new CompletableFuture<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Object[] nativeArgs = Arrays.copyOf(args, method.getParameterCount());
                if (nativeArgs.length > args.length) {
                    nativeArgs[args.length] = new Promise() {
                        @Override
                        public void resolve(Object value) {
                            jsPromise.complete(value);
                        }

                        @Override
                        public void reject(String code, Throwable throwable) {
                            jsPromise.completeExceptionally(new Exception(code, throwable));
                        }
                    };
                }
                // Runs on the caller's thread, and the future settles only when the module settles
                // its promise. In React Native, JS calls reach modules on the native modules
                // thread.
                method.invoke(module, nativeArgs);
                return jsPromise;
            }
        }
        throw new NoSuchMethodException(moduleName + "." + methodName);
    }

    /** Places a view, as JS does: made by the manager of that name, in the current activity. */
    public View createView(String managerName, int reactTag) {
        View view = mViewManagers.get(managerName)
                .createView(reactTag, new ThemedReactContext(mReactContext, mCurrentActivity));
        ((ViewGroup) mCurrentActivity.findViewById(android.R.id.content)).addView(view);
        return view;
    }

    /** Delivers the event to JS under the prop that the view managers export for it. */
    @Override
    public void receiveEvent(int targetTag, String eventName, WritableMap event) {
        String handler = eventName;
        for (ViewManager manager : mViewManagers.values()) {
            Map types = manager.getExportedCustomBubblingEventTypeConstants();
            if (types != null && types.containsKey(eventName)) {
                Map names = (Map) ((Map) types.get(eventName)).get("phasedRegistrationNames");
                handler = (String) names.get("bubbled");
            }
        }
        jsEvents.add(new JSEvent(targetTag, handler, event));
    }
}
