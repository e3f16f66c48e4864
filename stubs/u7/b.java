// Stand-in for an SDK listener type as R8 renamed it in the merged SDK code (only passed, never called).
package u7;

public interface b {
}
