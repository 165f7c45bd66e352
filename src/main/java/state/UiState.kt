package state

/** The state of a vault screen; SecureVaultViewModel holds one. */
sealed class UiState
