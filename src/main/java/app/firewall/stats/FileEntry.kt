package app.firewall.stats

/** One hash of one file found by the security scan: its name, its path and an MD5 or SHA-256 hash. */
data class FileEntry(val name: String, val path: String, val hash: String?)
