/*
 * Runs a seven-instruction, 23-byte x86 protected-mode block. It loads a dword from DS:ESI that
 * becomes ECX, stores EDX to DS:ESI+54, sets EBX to a constant, loads dwords from DS:[ECX+4],
 * DS:[ECX] and DS:ESI+4 for EDX, EAX and EBP, and ends with a call. Results stay in local reg0 to
 * reg3 and reach the Processor only at an exit. Each catch block therefore commits just the
 * registers of the instructions that finished, moves eip to the start of the faulting one and
 * calls handleProtectedModeException. getPositions records those instruction boundaries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__413441131 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock 
{
    public int execute(Processor cpu)
    {
        // reg0 carries the new ECX, reg1 the new EDX, reg2 the new EAX and reg3 the new EBP until
        // they are committed.
        int reg0, reg1, reg2, reg3;
        Segment seg0;
        int addr0;
        int newEax, newEdx, newEbx, newEsp, newEbp, newEip;
        // Returned on every exit, and equal to getX86Count.
        int _idcr = 7;
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // For the first instruction the address is plain ESI within DS.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        try {
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            // on a fault, commit what the earlier instructions did and leave eip at the faulting one
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The store address is ESI + 54 built from a reset base; with ESI = 0x1000 it is 0x1036.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 54);
        // The stored value is the current EDX, which no earlier instruction in the block changes.
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg1);
        }
        catch (ProcessorException pe) {
            // The first load finished, so its value goes to ECX, and eip advances 2 bytes, where
            // that instruction ends in getPositions.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 54);
            cpu.ecx = reg0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The base is reg0, the ECX loaded by the first instruction, because cpu.ecx has not been
        // written yet. The EBX-constant instruction (offsets 5 to 10) touches no memory, so it has
        // no step of its own and is applied only in the commits.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0)), 4);
        try {
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            // A fault at offset 10 means the store and the EBX constant both completed, so EBX and
            // ECX are committed together with eip + 10.
            cpu.ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0), 4);
            cpu.ecx = reg0;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Reads DS:[ECX] for the future EAX, again addressing through reg0.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0);
        try {
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            // reg1, the dword from [ECX+4], is now a finished EDX result and joins the commit; eip
            // points at offset 13.
            cpu.edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            cpu.ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0);
            cpu.ecx = reg0;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Reads DS:ESI+4 for the future EBP; no instruction in the block changes ESI, so cpu.esi
        // is still current.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 4);
        try {
            reg3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            // Fault at offset 15: EAX, EDX, EBX and ECX are committed, but EBP is not, because its
            // load is the one that failed.
            cpu.eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
            cpu.edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            cpu.ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 4);
            cpu.ecx = reg0;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        // The call pushes onto the stack, so seg0 switches from DS to SS.
        seg0 = cpu.ss;
        // The return address is the end of the block; with eip = 0x2000 it is 0x2017, since 23 =
        // 0x17.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        // registers are only written back once the whole call has succeeded
        try {
            // The return address is written at SS:ESP before any register result is produced, so a
            // fault here leaves only the earlier instructions to commit.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, cpu.esp, addr0);
            newEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
            newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            // The new ESP comes from the call helper; cpu.esp itself changes only at the final
            // commit.
            newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, cpu.esp);
            newEbp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3);
            // The target comes from the return address in addr0 and the immediate -410.
            newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, addr0, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-410));
        }
        catch (ProcessorException pe) {
            // A fault in the call still completes the six earlier instructions, so EAX, EDX, EBX,
            // EBP and ECX take their values and eip lands on the call at offset 18, while ESP
            // stays as it was.
            cpu.eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
            cpu.edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            cpu.ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            cpu.ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ecx = reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success eip takes the call target and every register receives its result; ECX comes
        // straight from reg0 because it has no separate new variable.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = reg0;
        cpu.eax = newEax;
        return _idcr;
    }

    /**
     * Matches the last getPositions entry and the offset added to eip for the return address.
     */
    public int getX86Length() {return 23;}
    public int getX86Count() {return 7;}
    /**
     * Holds 38 microcodes; each pairs with the getPositions entry at the same index.
     */
    public int[] getMicrocodes() { return new int[] {14, 313, 169, 205, 0, 220, 14, 313, 3, 54, 161, 0, 255, 8640, 200, 14, 308, 3, 4, 169, 209, 0, 14, 308, 169, 155, 0, 14, 313, 3, 4, 169, 257, 0, 2, 255, -410, 472}; }
    /**
     * Offsets 2, 5, 10, 13, 15, 18 and 23 are where the seven instructions end; each catch block
     * advances eip by the previous boundary, which is the start of the faulting instruction.
     */
    public int[] getPositions()  { return new int[] {2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 23, 23, 23, 23}; }
}
