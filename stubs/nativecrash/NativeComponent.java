// Stand-in for Crashlytics' native crash component (not served; no native crashes on the JVM).
package nativecrash;

public interface NativeComponent {
}
