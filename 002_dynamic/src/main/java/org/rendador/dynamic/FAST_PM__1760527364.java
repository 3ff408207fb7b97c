/*
 * Runs seven protected-mode x86 instructions, 31 bytes in all, as straight-line Java against one
 * Processor. It loads a dword from a fixed DS address, stores EDI, that loaded value and ESI to
 * three more DS addresses, then pushes a return address on SS:ESP and computes a call target. New
 * register values stay in locals and reach the cpu only after every memory step succeeds. Each
 * catch block instead commits the registers that earlier completed instructions had already
 * changed, moves eip to the byte offset of the failing instruction and passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1760527364 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
// DS is read once here, and each of the four DS loads below starts from this same value.
final Segment ds = cpu.ds;
final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228692);
final int reg0;
try {
// Only the loaded value is produced here; nothing is written to the cpu until later.
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
}
catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228692);
// Adding 0 leaves eip at the block start, because the fault happened in the first instruction and
// no register had changed yet.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return 7;
}
final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
final int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
final int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, ediValue);
}
catch (ProcessorException e) {
// The instruction that put the loaded dword into EAX had completed, so EAX is committed before the
// fault is raised at offset 5.
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
cpu.eax = eax;
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return 7;
}
/**
* The method memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0 above
* can potentially throw a processor exception. To handle that we
* need to restore the state of EAX 
*/
final Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
final int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065148);
// EAX is rebuilt from reg0 rather than read from cpu.eax, because cpu.eax is not updated until the
// final commit.
final int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, eaxValue);
}
catch (ProcessorException e) {
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
// By offset 13 an earlier instruction has copied ECX into EDX, so both EDX and EAX must be
// committed.
int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065148);
cpu.edx = edx;
cpu.eax = eax;
cpu.eip += 13;
cpu.handleProtectedModeException(e);
return 7;
}
/**
* The method memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0 above
* can potentially throw a processor exception. To handle that we
* need to restore the state of EAX, EDX 
*/
final Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
final int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065140);
final int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, esiValue);
}
catch (ProcessorException e) {
// EAX now takes EBP's value rather than reg0, because an instruction completed before offset 20
// overwrote it.
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065140);
cpu.edx = edx;
cpu.eax = eax;
cpu.eip += 20;
cpu.handleProtectedModeException(e);
return 7;
}
/**
* The method memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0 above
* can potentially throw a processor exception. To handle that we
* need to restore the state of EAX, EDX 
*/
final Segment ss = cpu.ss;
final int esp = cpu.esp;
// The return address is eip plus 31, the full block length, so the call returns to the first byte
// after this block.
final int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
final int newEax, newEdx, newEsp, newEip;
try {
// The push runs first. If it throws, none of the new values are assigned, and the catch rebuilds
// EAX and EDX instead.
ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
// The target is computed from CS, the return address and the immediate displacement -11194.
newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-11194));
}
catch (ProcessorException e) {
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.edx = edx;
cpu.eax = eax;
// Offset 26 is where the call instruction begins, so the fault is reported there.
cpu.eip += 26;
cpu.handleProtectedModeException(e);
return 7;
}
/**
* Commit register values and eip to the CPU
*/
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The call target replaces eip outright instead of adding to it.
cpu.eip = newEip;
cpu.esp = newEsp;
cpu.edx = newEdx;
cpu.eax = newEax;
return 7;
    }

    public int getX86Length() {
        return 31;
    }

    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        // A clone is returned so callers cannot change the shared static table.
        return FAST_PM__1760527364.microcodes__73_1760527364.clone();
    }

    public int[] getPositions() {
        return FAST_PM__1760527364.eipTargets__93_1760527364.clone();
    }

    private static final int microcodes__73_1760527364[] = new int[] {14, 229, 468, 169, 155, 0, 208, 14, 229, -32008, 161, 0, 203, 209, 152, 14, 229, -32004, 161, 0, 241, 155, 204, 14, 229, -32012, 161, 0, 2, 255, -11194, 472
    };
    /**
     * This table has 32 entries, the same count as the microcode table. Its last value, 31, equals
     * getX86Length.
     */
    private static final int eipTargets__93_1760527364[] = new int[] {5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 18, 18, 18, 18, 18, 18, 20, 20, 26, 26, 26, 26, 26, 26, 31, 31, 31, 31
    };
}
