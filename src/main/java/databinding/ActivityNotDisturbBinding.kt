package databinding

/** The do-not-disturb screen's binding under the name app.notdisturb uses. */
typealias ActivityNotDisturbBinding = NotDisturbBinding
