/*
 * Executes a fixed run of 13 x86 instructions covering 42 bytes on a protected-mode Processor,
 * with each step done as calls to static helpers in ProtectedModeUCodeStaticMethods. The ds and ss
 * segments and the ecx and esp registers are read once at entry. Every intermediate register value
 * stays in Java locals, and cpu.eax, cpu.edx, cpu.esp and cpu.eip are written only in the final
 * commit block or in a fault handler. Each memory access has its own try block, whose handler
 * commits what earlier steps produced, moves eip to the start of the faulting instruction and
 * passes the exception to handleProtectedModeException. The getters describe the same block as
 * constants, and getMicrocodes and getPositions return parallel 71-entry arrays.
 */
package org.rendador.dynamic;

public class FAST_PM__1288261653 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{


    // On a fault the registers computed so far are committed and eip is moved to the faulting instruction.
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // The same count is returned on every exit path, whether or not a fault is handled.
        int x86Count = 13;

org.rendador.emulator.processor.Segment ds;
// ds, ss, ecx and esp are sampled once. No step inside the block writes them back before the end,
// so each later step reuses these same values.
ds = cpu.ds;
org.rendador.emulator.processor.Segment segment0;
segment0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int ecx;
ecx = cpu.ecx;
int address0;
// The first address is built from a literal 0 base plus ecx. Later steps instead start from the
// MEM_RESET helper's result.
address0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
int loaded0;
try {
loaded0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
// The first instruction faulted, so eip stays at the block's start. No register has been produced
// yet, so none is committed.
cpu.eip = cpu.eip + 0;
// The handler receives the cpu with eip already pointing at the faulting instruction, so any
// restart begins there.
cpu.handleProtectedModeException(e);
return x86Count;
}
int value1;
// value1 only passes the loaded dword to the next step. The next step feeds it through the eax
// store helper and uses the result as the base of the next address, so each load depends on the
// one before it.
value1 = loaded0;

org.rendador.emulator.processor.Segment segment1;
segment1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address1;
// The address is the eax helper's result on the value just loaded, with no displacement. Compare
// the later steps, which add 4, 8 or 12.
address1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1));
int loaded1;
try {
loaded1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
// If the second load faults, the first instruction has completed. Its result therefore becomes
// cpu.eax, recomputed through the same helper used on the normal path.
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1));
cpu.eax = faultEax;
// 2 is the end offset of the first instruction (positions[0..4]) and so the start of the second.
// Each later handler uses the end offset of the instruction before it in the same way.
cpu.eip = cpu.eip + 2;
cpu.handleProtectedModeException(e);
return x86Count;
}
int value2;
value2 = loaded1;

org.rendador.emulator.processor.Segment ss;
ss = cpu.ss;
org.rendador.emulator.processor.Segment segment2;
// Stack writes use the ss segment and the esp sampled at entry. esp is not changed between these
// stores, so their displacements 0, 4, 8 and 12 all count from the same base.
segment2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
int esp;
esp = cpu.esp;
int address2;
address2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
int stored2;
// The value stored is the one that went through the eax helpers. For this store, that is the
// result of the second load.
stored2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2));
try {
// The write helper runs at once, while register updates wait in locals. Nothing here undoes an
// earlier store call when a later step faults.
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, address2, stored2);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
cpu.eax = faultEax;
// 4 is the end of the second instruction, so a fault in this stack write resumes at the third.
cpu.eip = cpu.eip + 4;
cpu.handleProtectedModeException(e);
return x86Count;
}

org.rendador.emulator.processor.Segment segment3;
segment3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address3;
// The second pass through ecx starts again from the dword at [ecx]. The next step then uses that
// dword plus 4 as an address.
address3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
int loaded3;
try {
loaded3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, address3);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
cpu.eax = faultEax;
// The last completed register value is value2, so it is committed as eax and eip moves to offset
// 7.
cpu.eip = cpu.eip + 7;
cpu.handleProtectedModeException(e);
return x86Count;
}
int value3;
value3 = loaded3;

org.rendador.emulator.processor.Segment segment4;
segment4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address4;
// The address is built by nesting helpers: reset, add the eax value, then add the immediate 4. For
// a loaded pointer p, the read is at ds:p+4.
address4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value3)), 4);
int loaded4;
try {
loaded4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, address4);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value3);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value3)), 4);
cpu.eax = faultEax;
// Offset 9 is the end of the fourth instruction, which is where this load's instruction starts.
cpu.eip = cpu.eip + 9;
cpu.handleProtectedModeException(e);
return x86Count;
}
int value4;
value4 = loaded4;

org.rendador.emulator.processor.Segment segment5;
segment5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
int address5;
// The same nesting on the stack side gives ss:esp+4, the slot right after the first stored dword.
address5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
int stored5;
stored5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value4));
try {
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5, address5, stored5);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value4);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
cpu.eax = faultEax;
// 12 matches positions[20..26], the end of the instruction that set value4.
cpu.eip = cpu.eip + 12;
cpu.handleProtectedModeException(e);
return x86Count;
}

org.rendador.emulator.processor.Segment segment6;
segment6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address6;
// From here the loads use ecx directly with displacements 8 and 12, with no pointer chasing
// through eax.
address6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
int loaded6;
try {
loaded6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6, address6);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value4);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
cpu.eax = faultEax;
// 16 matches positions[27..33], the end of the store to esp+4.
cpu.eip = cpu.eip + 16;
cpu.handleProtectedModeException(e);
return x86Count;
}
int value5;
value5 = loaded6;

org.rendador.emulator.processor.Segment segment7;
segment7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
int address7;
address7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
int stored7;
// value5, the dword at [ecx+8], is written to ss:esp+8.
stored7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value5));
try {
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment7, address7, stored7);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value5);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
cpu.eax = faultEax;
// 19 matches positions[34..40], the end of the load from [ecx+8].
cpu.eip = cpu.eip + 19;
cpu.handleProtectedModeException(e);
return x86Count;
}

org.rendador.emulator.processor.Segment segment8;
segment8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address8;
// The last argument read is at ds:ecx+12.
address8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
int loaded8;
try {
loaded8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8, address8);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value5);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
cpu.eax = faultEax;
// 23 matches positions[41..47], the end of the store to esp+8.
cpu.eip = cpu.eip + 23;
cpu.handleProtectedModeException(e);
return x86Count;
}
int value6;
value6 = loaded8;

org.rendador.emulator.processor.Segment segment9;
segment9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
int address9;
address9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
int stored9;
// value6, the dword at [ecx+12], is written to ss:esp+12.
stored9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value6));
try {
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9, address9, stored9);
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value6);
int faultEdx;
// Only this handler and the final one commit edx. The step that derives edx from esp ends at
// offset 28, after the load at 26 (positions[48..56]), so a fault here comes after it has
// completed.
faultEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
// edx is derived from the entry esp, because esp has not yet been changed at this point.
cpu.edx = faultEdx;
cpu.eax = faultEax;
// 28 is the end of the edx step, which is the start of this store (positions[57..63] end at 32).
cpu.eip = cpu.eip + 28;
cpu.handleProtectedModeException(e);
return x86Count;
}

int nextEip;
// The return address is the block's start plus its full length of 42, matching getX86Length, so
// execution continues right after the final instruction.
nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
int newEax;
int newEdx;
int newEsp;
int newEip;
try {
// The push of nextEip comes first in this try block. If it throws, newEsp and newEip are never
// assigned, and only eax and edx are committed by the handler.
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
// eax gets an immediate value taken straight from the block, not from anything loaded earlier.
newEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
// edx is recomputed from the entry esp, the same way as in the handler at offset 28.
newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
// The new esp comes from the call helper on the entry ss and esp. It is committed only after every
// step in this try block has succeeded.
newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
// The target eip is computed from cs, the return address and an immediate operand from the block.
// The block does not form the target itself.
newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1003));
} catch (org.rendador.emulator.processor.ProcessorException e)
{
int faultEax;
faultEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
int faultEdx;
faultEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.edx = faultEdx;
cpu.eax = faultEax;
// 37 is the end of the instruction that loads eax, so a fault in the call step restarts at the
// call. eax and edx are committed because their instructions precede it.
cpu.eip = cpu.eip + 37;
cpu.handleProtectedModeException(e);
return x86Count;
}

org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

{

// The commit happens only after every step has succeeded, so the eip, esp, edx and eax fields are
// never seen half-updated by a normal exit.
cpu.eip = newEip;

cpu.esp = newEsp;

cpu.edx = newEdx;

cpu.eax = newEax;
}



        // The count of 13 matches getX86Count and the number of distinct end offsets in
        // getPositions.
        return x86Count;
    }


    public int getX86Length()
    {
        // This is the byte length of the block. It is the same 42 used for nextEip and the last
        // value in getPositions.
        return 42;
    }

    public int getX86Count()
    {
        // This must agree with the local x86Count in execute, which returns the same literal.
        return 13;
    }


    public int[] getMicrocodes()
    {
        // There is one entry per microcode step, paired by index with getPositions. Both arrays
        // must keep the same length of 71.
        int[] microcodes = new int[71];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 169;
        microcodes[3] = 155;
        microcodes[4] = 0;
        microcodes[5] = 14;
        microcodes[6] = 307;
        microcodes[7] = 169;
        microcodes[8] = 155;
        microcodes[9] = 0;
        microcodes[10] = 152;
        microcodes[11] = 5;
        microcodes[12] = 311;
        microcodes[13] = 161;
        microcodes[14] = 0;
        microcodes[15] = 14;
        microcodes[16] = 308;
        microcodes[17] = 169;
        microcodes[18] = 155;
        microcodes[19] = 0;
        microcodes[20] = 14;
        microcodes[21] = 307;
        microcodes[22] = 3;
        microcodes[23] = 4;
        microcodes[24] = 169;
        microcodes[25] = 155;
        microcodes[26] = 0;
        microcodes[27] = 152;
        microcodes[28] = 5;
        microcodes[29] = 311;
        microcodes[30] = 3;
        microcodes[31] = 4;
        microcodes[32] = 161;
        microcodes[33] = 0;
        microcodes[34] = 14;
        microcodes[35] = 308;
        microcodes[36] = 3;
        microcodes[37] = 8;
        microcodes[38] = 169;
        microcodes[39] = 155;
        microcodes[40] = 0;
        microcodes[41] = 152;
        microcodes[42] = 5;
        microcodes[43] = 311;
        microcodes[44] = 3;
        microcodes[45] = 8;
        microcodes[46] = 161;
        microcodes[47] = 0;
        microcodes[48] = 14;
        microcodes[49] = 308;
        microcodes[50] = 3;
        microcodes[51] = 12;
        microcodes[52] = 169;
        microcodes[53] = 155;
        microcodes[54] = 0;
        microcodes[55] = 240;
        microcodes[56] = 209;
        microcodes[57] = 152;
        microcodes[58] = 5;
        microcodes[59] = 311;
        microcodes[60] = 3;
        microcodes[61] = 12;
        microcodes[62] = 161;
        microcodes[63] = 0;
        microcodes[64] = 255;
        microcodes[65] = 6672;
        microcodes[66] = 155;
        microcodes[67] = 2;
        microcodes[68] = 255;
        microcodes[69] = -1003;
        microcodes[70] = 472;
        return microcodes;
    }

    public int[] getPositions()
    {
        // positions[i] is the byte offset at the end of the x86 instruction that microcodes[i]
        // belongs to. The values never decrease and reach 42 at the end, matching getX86Length.
        int[] positions = new int[71];
        // Entries 0 to 4 all end at offset 2, so the first instruction spans five microcode
        // entries.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;
        positions[31] = 16;
        positions[32] = 16;
        positions[33] = 16;
        positions[34] = 19;
        positions[35] = 19;
        positions[36] = 19;
        positions[37] = 19;
        positions[38] = 19;
        positions[39] = 19;
        positions[40] = 19;
        positions[41] = 23;
        positions[42] = 23;
        positions[43] = 23;
        positions[44] = 23;
        positions[45] = 23;
        positions[46] = 23;
        positions[47] = 23;
        positions[48] = 26;
        positions[49] = 26;
        positions[50] = 26;
        positions[51] = 26;
        positions[52] = 26;
        positions[53] = 26;
        positions[54] = 26;
        // Only two entries end at 28. This short group is the step that sets edx, between the load
        // ending at 26 and the store ending at 32.
        positions[55] = 28;
        positions[56] = 28;
        positions[57] = 32;
        positions[58] = 32;
        positions[59] = 32;
        positions[60] = 32;
        positions[61] = 32;
        positions[62] = 32;
        positions[63] = 32;
        positions[64] = 37;
        positions[65] = 37;
        positions[66] = 37;
        // The final four entries end at 42. These belong to the call step, whose end is the return
        // address pushed in execute.
        positions[67] = 42;
        positions[68] = 42;
        positions[69] = 42;
        positions[70] = 42;
        return positions;
    }
}
