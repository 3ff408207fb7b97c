/*
 * Runs a fixed 80-byte stretch of guest code in protected mode as one Java method. Register values
 * are read from the Processor once and passed through chains of ProtectedModeUCodeStaticMethods
 * helpers as locals. Nothing is written back to the Processor until the end, when eip is replaced
 * by the result of a relative jump. Each memory access, and the jump, sits in its own try block
 * whose catch rebuilds the state reached so far and moves eip to the offset of the failing step.
 * The getters report the block's byte length (80), its instruction count (19), a microcode list
 * and a table of byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every exit path of execute returns 19, the same value that getX86Count reports for the class.
 */
public class FAST_PM__778859671 extends ProtectedModeTemplateBlock {
    // On a fault, the register and flag state reached so far is committed before the exception is handed to the processor.
    public int execute(Processor cpu) {
        // Returned unchanged from every exit, whether faulted or not. It is never decremented to
        // reflect how many steps actually ran.
        int methodCounter = 19;
        Segment ds;
        // DS is read from cpu only once, here. Every later DS-relative access passes this same ds
        // local back through seg0_nef_LOAD_SEG_DS_ds.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // The first address is ECX plus the displacement 2185504. ECX is captured into a local
        // here and reused for every ECX-relative address below. Nothing in the block assigns
        // cpu.ecx, so the local never goes stale.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx = cpu.ecx), 2185504);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // Dword load from DS:[ECX+2185504]. Its value becomes EBX for the first multiply
            // round, so every later catch and the final commit depend on it.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 2185504);
            // The failing step is the very first one in the block, so eip advances by 0. No
            // register or flag has been changed yet, and nothing else needs to be committed.
            cpu.eip += 0;
            // The handler is called only after cpu reflects every step that completed, here none
            // at all.
            cpu.handleProtectedModeException(e);
            // Returning here skips every later step. The locals holding partial results are
            // discarded, so nothing from the unexecuted steps reaches cpu.
            return methodCounter;
        }
        // Kept in a local declared outside the try, so the catches further down can still rebuild
        // EBX from it after later steps fault.
        int loadedValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Each memory step fetches its segment again through seg0_nef_LOAD_SEG_DS_ds, always from
        // the ds local captured at the top.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second address: ECX plus 2183424, built from a fresh addr0_nef_MEM_RESET() value instead
        // of extending the previous address.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2183424);
        int eax;
        // EAX is read from cpu only once. This entry value is stored by the next step and is also
        // the multiplicand of the first IMULA round.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax);
        try {
            // Writes the entry EAX as a dword at DS:[ECX+2183424].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_EAX_eax);
        }
        catch (ProcessorException e) {
            // Only the load at offset 0 has completed, so EBX is the only register committed.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2183424);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 6 is the start offset of the store that failed. Because cpu.eip has not been touched
            // yet, the increment is relative to the block's start.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute DS address 2228556 with no base register. It is built from
        // addr0_nef_MEM_RESET() plus the immediate alone.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228556);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // This value, later loadedValue2, becomes EBX and the multiplier of the second IMULA
            // round.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, addr0_nef_ADDR_ID_addr0_immediate2);
        }
        catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int reg2_nef_LOAD2_IB_immediate;
            int reg0_nef_SHRD_O32_reg0_reg1_reg2;
            // Between offsets 6 and 18 the block ran its first arithmetic round, so this catch
            // replays it in one expression. EBX comes from loadedValue1. IMULA combines EBX with
            // the entry EAX, with the old cpu.edx as prior EDX. SHRD then takes the IMULA EAX as
            // reg0, the IMULA EDX as reg1 and the immediate 16 as count. Its result becomes the
            // new EAX.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue1)), eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_EBX_ebx, eax)), reg2_nef_LOAD2_IB_immediate = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // EBX is committed from loadedValue1 through the same STORE0_EBX helper that fed the
            // IMULA above.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue1);
            int reg1_nef_SHRD_O32_reg2;
            // Carry is the SHR_O32 flag helper applied to three inputs: the IMULA carry, a reg2
            // value derived again from the IMULA EAX result, and the count derived from the
            // immediate 16.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate));
            // cpu flags have not been written yet, so getParityFlag, getZeroFlag and getSignFlag
            // still return their values from block entry. Each SHR_O32 helper receives that value
            // together with the SHRD result and count.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            // Overflow is built the same way as carry, but from the IMULA overflow instead of the
            // IMULA carry.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228556);
            // Flags are committed before the general registers and before eip.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // EDX takes the edx_nef_IMULA_O32 result computed from the old cpu.edx, EBX and the
            // entry EAX.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 18 is the start offset of the load that failed. All instructions before it,
            // including the first arithmetic round, are now reflected in cpu.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        // Kept outside the try for the same reason as loadedValue1: later catches commit it as
        // EBX.
        int loadedValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // SS is read straight from cpu, and only for this one store. It is not cached in a local
        // the way DS is.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The stack address is ESP plus the immediate 4, read from cpu.esp at this moment. ESP is
        // never written by the block.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 4);
        int reg0_nef_LOAD0_EBX_ebx;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int reg2_nef_LOAD2_IB_immediate;
        int reg0_nef_SHRD_O32_reg0_reg1_reg2;
        int eax_nef_STORE0_EAX_reg0;
        // Round one on the normal path, as one nested expression. Its assignments leave EBX, the
        // IMULA EDX, the count 16, the SHRD result and the new EAX in locals. From here on,
        // catches and the final commit reuse these locals rather than rebuilding the values.
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue1)), eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_EBX_ebx, eax)), reg2_nef_LOAD2_IB_immediate = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Stores the round-one EAX at SS:[ESP+4].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3, addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_EAX_eax1);
        }
        catch (ProcessorException e) {
            // From this step on, EBX is loadedValue2. The load at offset 18 completed before this
            // store at offset 26.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue2);
            // EBP is committed as a copy of the round-one EAX, eax_nef_STORE0_EAX_reg0, passed
            // through LOAD0_EAX and STORE0_EBP. The copy was made by a step between offsets 18 and
            // 26.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            int reg1_nef_SHRD_O32_reg2;
            // Flags are replayed exactly as in the offset-18 catch, using the success-path locals
            // reg0_nef_LOAD0_EBX_ebx and the round-one SHRD result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EBP is part of the committed set from this catch onward.
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 26 is the offset of the SS store. Everything before it, including the EBP copy, is
            // now in cpu.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The same round-one EAX is also written to DS:[ECX+2096832].
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2096832);
        // Reads the round-one EAX from its local. The store at SS:[ESP+4] changed no register, so
        // the value is the same one just stored.
        int reg0_nef_LOAD0_EAX_eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_EAX_eax2);
        }
        catch (ProcessorException e) {
            // This catch differs from the previous one only in the eip advance, 30 instead of 26.
            // The SS store between them changes no register or flag.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue2);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            int reg1_nef_SHRD_O32_reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx, eax))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2096832);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 30 is the start offset of this DS store.
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute DS address 2228552, four below the 2228556 read earlier. The value loaded here
        // feeds round three as loadedValue3.
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228552);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            // If this load faults, round two has already run in the guest code and must be
            // replayed by the catch.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5, addr0_nef_ADDR_ID_addr0_immediate4);
        }
        catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx1;
            int edx_nef_IMULA_O32_edx_reg0_eax1;
            int reg2_nef_LOAD2_IB_immediate1;
            int reg0_nef_SHRD_O32_reg0_reg1_reg21;
            // Replays round two. EBX comes from loadedValue2. IMULA uses the round-one EAX as
            // multiplicand and the round-one EDX as prior EDX. SHRD then shifts again with the
            // count 16.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg21 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue2)), eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax, reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), reg2_nef_LOAD2_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // EBX is still loadedValue2, because the load that failed would have replaced it.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue2);
            // EBP is still the round-one EAX copy. Round two never touches EBP.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            int reg1_nef_SHRD_O32_reg2;
            // Carry and overflow depend only on the latest round, here the round-two IMULA and
            // SHRD inputs.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1));
            int reg1_nef_SHRD_O32_reg21;
            // Parity, zero and sign are folded through both rounds in order. The inner call takes
            // the entry flag with the round-one SHRD result and its count. The outer call takes
            // that outcome with the round-two result and its count.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228552);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // EDX and EAX come from round two. Round one's EDX and EAX are superseded and are not
            // committed.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 42 is the start offset of the load at DS:[2228552].
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        int loadedValue3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        // DS segment fetched again from the cached ds local.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute DS address 2065096, the destination of the round-two result.
        int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065096);
        int reg0_nef_LOAD0_EBX_ebx1;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        int reg2_nef_LOAD2_IB_immediate1;
        int reg0_nef_SHRD_O32_reg0_reg1_reg21;
        int eax_nef_STORE0_EAX_reg01;
        // Round two on the normal path, with the same operand flow as the replay in the previous
        // catch. Its EAX result is stored twice in the next two steps.
        int reg0_nef_LOAD0_EAX_eax3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg21 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue2)), eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax, reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), reg2_nef_LOAD2_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Stores the round-two EAX at DS:[2065096].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6, addr0_nef_ADDR_ID_addr0_immediate5, reg0_nef_LOAD0_EAX_eax3);
        }
        catch (ProcessorException e) {
            // EBX is committed as loadedValue3, because the load at offset 42 completed before
            // this store at offset 48.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue3);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            int reg1_nef_SHRD_O32_reg2;
            // Carry still comes from round two. Round three has not been reached at offset 48.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1));
            int reg1_nef_SHRD_O32_reg21;
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065096);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 48 is this store's start offset.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ECX plus 2095232, built from the same cached ecx local as every other ECX-relative
        // address.
        int addr0_nef_ADDR_ID_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2095232);
        // Round-two EAX is also stored at DS:[ECX+2095232].
        int reg0_nef_LOAD0_EAX_eax4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment7, addr0_nef_ADDR_ID_addr0_immediate6, reg0_nef_LOAD0_EAX_eax4);
        }
        catch (ProcessorException e) {
            // Identical in content to the offset-48 catch, because the store between them changes
            // no register or flag.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue3);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            int reg1_nef_SHRD_O32_reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1));
            int reg1_nef_SHRD_O32_reg21;
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2095232);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 53 is the start offset of this second round-two store.
            cpu.eip += 53;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Round three's result goes to DS:[2065092], four bytes below the round-two destination
        // 2065096.
        int addr0_nef_ADDR_ID_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065092);
        // These locals are assigned inside the next expression. Every remaining catch and the
        // final commit read them, so they must stay assigned before the try.
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx2;
        int ebp_nef_STORE0_EBP_reg0;
        int eax_nef_STORE0_EAX_reg02;
        int reg0_nef_LOAD0_EAX_eax5;
        int edx_nef_IMULA_O32_edx_reg0_eax2;
        int reg2_nef_LOAD2_IB_immediate2;
        int reg0_nef_SHRD_O32_reg0_reg1_reg22;
        int eax_nef_STORE0_EAX_reg03;
        // Round three first copies EBP back into EAX. Its multiplicand is therefore the round-one
        // result saved in EBP, not the round-two EAX. EBX is loadedValue3 and the prior EDX is the
        // round-two EDX. For example, if round one left A in EAX and thus in EBP, this IMULA sees
        // (loadedValue3, A). SHRD then takes its EAX and EDX results with the count 16.
        int reg0_nef_LOAD0_EAX_eax6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue3)), eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1, reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02)), reg2_nef_LOAD2_IB_immediate2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Stores the round-three EAX at DS:[2065092].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment8, addr0_nef_ADDR_ID_addr0_immediate7, reg0_nef_LOAD0_EAX_eax6);
        }
        catch (ProcessorException e) {
            int reg2_nef_SHRD_O32_reg0;
            int reg1_nef_SHRD_O32_reg2;
            // From offset 67 onward every catch sees all three rounds. Carry and overflow use
            // round three alone.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax5), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate2));
            int reg1_nef_SHRD_O32_reg21;
            int reg1_nef_SHRD_O32_reg22;
            // Parity is folded through all three SHRD results in order. The entry flag goes in
            // with round one, that result with round two, and that result with round three. Zero
            // and sign below follow the same nesting.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1)), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            // reg2_nef_SHRD_O32_reg0 is derived once from the round-three IMULA EAX and shared by
            // carry and overflow.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0, reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065092);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EBP is the copy made inside the round-three expression. It holds the same round-one
            // value as in the earlier catches.
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // 67 is the start offset of this store.
            cpu.eip += 67;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ECX plus 2094432, the second round-three destination.
        int addr0_nef_ADDR_ID_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2094432);
        int reg0_nef_LOAD0_EAX_eax7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg03);
        try {
            // Round-three EAX also goes to DS:[ECX+2094432].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9, addr0_nef_ADDR_ID_addr0_immediate8, reg0_nef_LOAD0_EAX_eax7);
        }
        catch (ProcessorException e) {
            int reg2_nef_SHRD_O32_reg0;
            int reg1_nef_SHRD_O32_reg2;
            // Same state as the offset-67 catch. The store between them changes only memory.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax5), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate2));
            int reg1_nef_SHRD_O32_reg21;
            int reg1_nef_SHRD_O32_reg22;
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1)), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0, reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2094432);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // 72 is the start offset of this last store.
            cpu.eip += 72;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        // CS is read only for the jump, which is the last step of the block.
        Segment cs = cpu.cs;
        // EIP_UPDATE receives cpu.eip together with 80, the block's full length as reported by
        // getX86Length. cpu.eip is still the block's start here, since nothing has assigned it
        // yet.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 80);
        // The immediate 32 is the offset handed to JUMP_O8 along with the updated eip. For a block
        // starting at eip 4096, EIP_UPDATE gets (4096, 80), and its result goes to JUMP_O8
        // together with 32.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        int eip_nef_JUMP_O8_cs_eip_reg0;
        try {
            // The jump helper can throw, so it is guarded like the memory steps.
            eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
        }
        catch (ProcessorException e) {
            int reg2_nef_SHRD_O32_reg0;
            int reg1_nef_SHRD_O32_reg2;
            // The jump's catch commits all three rounds, as the store catches do.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax5), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate2));
            int reg1_nef_SHRD_O32_reg21;
            int reg1_nef_SHRD_O32_reg22;
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1)), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0, reg1_nef_SHRD_O32_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // 78 is the jump's own start offset. No jump target is applied, so eip points at the
            // jump itself.
            cpu.eip += 78;
            cpu.handleProtectedModeException(e);
            return methodCounter;
        }
        int reg2_nef_SHRD_O32_reg0;
        int reg1_nef_SHRD_O32_reg2;
        // Final flags are computed only after the last step that can throw, so the normal path
        // builds them once.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax5), reg1_nef_SHRD_O32_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate2));
        int reg1_nef_SHRD_O32_reg21;
        int reg1_nef_SHRD_O32_reg22;
        // Same three-round parity fold as in the catches. The entry parity flag is passed through
        // the round-one, round-two and round-three SHRD results in that order.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate)), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate1)), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHRD_O32_reg0_reg1_reg2, reg1_nef_SHRD_O32_reg21), reg0_nef_SHRD_O32_reg0_reg1_reg21, reg1_nef_SHRD_O32_reg22), reg0_nef_SHRD_O32_reg0_reg1_reg22, reg1_nef_SHRD_O32_reg2);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02), reg2_nef_SHRD_O32_reg0, reg1_nef_SHRD_O32_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before the registers. The block never writes ECX, ESP or any segment
        // register.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced outright, not advanced, because the jump helpers already built the
        // target from cpu.eip.
        cpu.eip = eip_nef_JUMP_O8_cs_eip_reg0;
        // EBP ends as the round-one EAX copy, EBX as loadedValue3, and EDX and EAX as the
        // round-three results.
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
        cpu.eax = eax_nef_STORE0_EAX_reg03;
        // Returns the same 19 as every fault path.
        return methodCounter;
    }

    /**
     * 80 matches the length passed to eip_nef_EIP_UPDATE and the last entry of getPositions.
     */
    public int getX86Length() {
        return 80;
    }

    /**
     * 19 equals methodCounter in execute and the number of distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 19;
    }

    /**
     * A new array is allocated on each call, so a caller that changes the returned array does not
     * affect later calls. execute does not read these values.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 308, 229, 22816, 169, 200, 0, 152, 14, 308, 229, 20736, 161, 0, 199, 355, 152, 217, 300, 16, 374, 155, 210, 14, 229, 332, 169, 200, 0, 152, 257, 152, 5, 311, 3, 4, 161, 0, 152, 14, 308, 229, -320, 161, 0, 199, 355, 152, 217, 300, 16, 374, 155, 210, 14, 229, 328, 169, 200, 0, 152, 14, 229, -32056, 161, 0, 152, 14, 308, 229, -1920, 161, 0, 241, 155, 199, 355, 152, 217, 300, 16, 374, 155, 210, 152, 14, 229, -32060, 161, 0, 152, 14, 308, 229, -2720, 161, 0, 2, 8, 32, 70};
    }

    /**
     * Non-decreasing byte offsets within the block, ending at 80 and taking 19 distinct values.
     * Every nonzero eip advance in the catches of execute is one of these values. A new array is
     * returned on each call.
     */
    public int[] getPositions() {
        return new int[]{6, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 12, 14, 14, 18, 18, 18, 18, 18, 18, 18, 24, 24, 24, 24, 24, 24, 26, 26, 30, 30, 30, 30, 30, 30, 30, 36, 36, 36, 36, 36, 36, 36, 38, 38, 42, 42, 42, 42, 42, 42, 42, 48, 48, 48, 48, 48, 48, 53, 53, 53, 53, 53, 53, 59, 59, 59, 59, 59, 59, 59, 61, 61, 63, 63, 67, 67, 67, 67, 67, 67, 67, 72, 72, 72, 72, 72, 72, 78, 78, 78, 78, 78, 78, 78, 80, 80, 80, 80};
    }
}
