/*
 * Pairs requested permissions with their grant codes by position and compares results by content.
 * The constructor rejects mismatched lengths with IllegalArgumentException. equals and hashCode
 * both use the list and the array contents, so two results built from equal data are equal and
 * match as map keys.
 */
package permission2

/**
 * Represents the result of the permission granting request.
 */
class PermissionResult(private val permissions: List<Permission>, private val grantResults: IntArray) {
    init {
        require(permissions.size == grantResults.size) { "Permissions and grant results sizes should match." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != javaClass)
            return false

        other as PermissionResult

        if (permissions != other.permissions)
            return false
        return grantResults.contentEquals(other.grantResults)
    }

    override fun hashCode(): Int {
        var result = permissions.hashCode()
        result = 31 * result + grantResults.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "AssentResult(permissions=$permissions, grantResults=${grantResults.contentToString()})"
    }
}
