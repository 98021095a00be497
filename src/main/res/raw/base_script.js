// Runs before every question script, in the same scope. Each function below forwards to the
// host object "wrapper" (JsWrapper), so a script can call getAnswer(id) as well as wrapper.getAnswer(id).
// A script defines perform(...); its result, when defined, must be a boolean.
function getQuestion(id) { return wrapper.getQuestion(id); }
function getElement(id) { return wrapper.getElement(id); }
function getAnswer(id) { return wrapper.getAnswer(id); }
function getSet(id) { return wrapper.getSet(id); }
function getSuperSet() { return wrapper.getSuperSet(); }
function checkExist(id) { return wrapper.checkExist(id); }
function setValues(id, values) { return wrapper.setValues(id, values); }
function setAnswer(id, ans) { return wrapper.setAnswer(id, ans); }
function setValidationError(error) { return wrapper.setValidationError(error); }
function setHidden(id, isHidden) { return wrapper.setHidden(id, isHidden); }
function getCurrentUuid() { return wrapper.getCurrentUuid(); }
function getOrientation() { return wrapper.getOrientation(); }
function getLocation() { return wrapper.getLocation(); }
function getStartTime() { return wrapper.getStartTime(); }
function getState() { return wrapper.getState(); }
function getDuration() { return wrapper.getDuration(); }
function getDateTime() { return wrapper.getDateTime(); }
function getLocale() { return wrapper.getLocale(); }
function getUser() { return wrapper.getUser(); }
function getPayload() { return wrapper.getPayload(); }
function getRequest() { return wrapper.getRequest(); }
function getAsset() { return wrapper.getAsset(); }
function isInspector() { return wrapper.isInspector(); }
function say(voice) { return wrapper.say(voice); }
function log(message) { return wrapper.log(message); }
function pauseRequest(message) { return wrapper.pauseRequest(message); }
function cancelRequest(message) { return wrapper.cancelRequest(message); }
function finishRequest(message) { return wrapper.finishRequest(message); }
function callDeeplink(deeplink) { return wrapper.callDeeplink(deeplink); }
function showNotification(message) { return wrapper.showNotification(message); }
function showDialog(title, message) { return wrapper.showDialog(title, message); }
function showDialogAndThen(title, message, lambda) { return wrapper.showDialogAndThen(title, message, lambda); }
function setQuestionText(uuid, title) { return wrapper.setQuestionText(uuid, title); }
function addProof(uuid, data, path) { return wrapper.addProof(uuid, data, path); }
function removeProof(id) { return wrapper.removeProof(id); }
function setRequired(uuid, isRequired) { return wrapper.setRequired(uuid, isRequired); }
function setRequiredMany(uuids, isRequired) { return wrapper.setRequiredMany(uuids, isRequired); }
function setNextEnabled(enabled) { return wrapper.setNextEnabled(enabled); }
function setTGAnswerRequiredMessage(message) { return wrapper.setTGAnswerRequiredMessage(message); }
function hideAndClear(set) { return wrapper.hideAndClear(set); }
function setWiseTags(uuid, wiseTags) { return wrapper.setWiseTags(uuid, wiseTags); }
function request(headers, apiUrl, body, onSuccess, onError) { return wrapper.request(headers, apiUrl, body, onSuccess, onError); }
var baseScriptLoaded = true;
