/*
 * Builds a Mockito GL20 whose shader and program calls report success, installs it as Gdx.gl, then
 * creates the application and waits on its main-loop thread, so start returns only after that
 * thread has finished. The get and set helpers read and write private fields by name, which is how
 * tests inspect and steer a listener's internal state.
 */
package fr.evtera.pokimini;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Paths;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test harness: runs a listener's create() on libGDX's headless backend with a mocked GL20, then
 * no render loop, so each test calls render() itself. Preferences go to target/test-prefs.
 */
public class Headless extends HeadlessApplication {

    /** The headless backend reads preferences relative to the home folder. */
    public static final String PREFS = Paths.get(System.getProperty("user.home"))
            .relativize(Paths.get("target", "test-prefs").toAbsolutePath()).toString();

    /**
     * Private: instances come only from start, which also waits on the thread.
     */
    private Headless(ApplicationListener listener, HeadlessApplicationConfiguration config) {

        super(listener, config);
    }

    public static void start(ApplicationListener listener) throws InterruptedException {

        GL20 gl = mock(GL20.class);
        // Return 1 rather than the mock's default 0, so shaders and programs built during create()
        // get a nonzero handle.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // For compile and link status queries, writes 1 (true) at index 0 of the IntBuffer passed
        // as the third argument; other parameter names leave the buffer untouched.
        Answer<Void> success = call -> {
            int pname = call.getArgument(1);
            if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
                call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        // Installed before the constructor starts the main-loop thread, so any GL call made in
        // create() reaches the mock.
        Gdx.gl = Gdx.gl20 = gl;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate leaves the thread without an update loop.
        config.updatesPerSecond = -1;
        // The same relative path tests pass to HeadlessPreferences, so both read one file.
        config.preferencesDirectory = PREFS;
        new Headless(listener, config).mainLoopThread.join();
    }

    /**
     * Looks the field up on the target's exact runtime class only, so a field declared in a
     * superclass throws NoSuchFieldException. The cast is unchecked: a wrong T fails only where
     * the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) throws ReflectiveOperationException {

        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    /**
     * Same lookup as get; a primitive field is set from its boxed value, which reflection unwraps.
     */
    public static void set(Object target, String name, Object value) throws ReflectiveOperationException {

        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
