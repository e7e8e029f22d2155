package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** ModUiConfigLoader.loadJson's result when the file is missing or malformed. */
class ErrorResult(val error: Exception)

/** ModUiConfigLoader.loadJson's result when the file was read. */
class ModUiConfigResult(val config: ModUiConfig)
