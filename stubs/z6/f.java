// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor as R8 renamed it in the merged SDK
// code (method b, not extract): a library version read from a context.
package z6;

public interface f {
    String b(Object context);
}
