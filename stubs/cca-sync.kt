// Stand-in for Cardinal Components' synced component.
package dev.onyxstudios.cca.api.v3.component.sync

import dev.onyxstudios.cca.api.v3.component.Component

interface AutoSyncedComponent : Component
