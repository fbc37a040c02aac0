// Fills the policy pages' company and app-name spans; called by the app once a page has loaded.
function fill(cls, value) {
    var spans = document.getElementsByClassName(cls);
    for (var i = 0; i < spans.length; i++) {
        spans[i].textContent = value;
    }
}
function setCompany(name) {
    fill("company", name);
}
function textModify(appName) {
    fill("app-name", appName);
}
