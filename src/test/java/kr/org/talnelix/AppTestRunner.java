package kr.org.talnelix;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.backend.BackendServer;

/**
 * Robolectric as the app's host, with the backend replacement running on this machine. Retrofit takes
 * its Android platform, as on a device, so its callbacks come on the main looper.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Set in a static block so it is in place before any Retrofit class loads. Retrofit picks
        // its Android platform from this VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The backend starts when the runner is built, before any test runs.
        BackendServer.start();
    }

    /**
     * One server for every sandbox: its classes come from the test's class loader.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // stubs.backend is loaded by the parent loader rather than each sandbox. Every sandbox
        // therefore sees the same server and its static state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.backend")
                .build();
    }
}
