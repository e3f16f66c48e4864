// Stand-in for Firebase's LibraryVersionComponent (not served): only its version-extractor type.
package platforminfo;

public final class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
