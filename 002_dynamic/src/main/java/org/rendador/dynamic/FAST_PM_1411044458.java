/*
 * Runs a fixed block of 12 x86 instructions (37 bytes) in protected mode. It reads four dwords
 * from the stack segment at esp, esp+20, esp+16 and esp+12 into eax, ebx, esi and edi, adds eax
 * into ebx, adds 2 to esi and increments edi. It then writes the three new values back to their
 * slots, compares ebp with edi and takes a signed greater-than jump. Results stay in locals until
 * a commit point, so cpu registers and flags change only when a step faults or the block ends.
 * Each fault path commits what the earlier instructions produced, sets eip to the byte offset of
 * the faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields: all of the work happens in execute, and the other four methods only
 * return constants that describe the same block.
 */
public class FAST_PM_1411044458 extends ProtectedModeTemplateBlock {

    /**
     * Returns 12, the count that getX86Count reports, on every path. A caller cannot use the
     * return value to tell whether the block ran to the jump or stopped at a fault; that shows
     * only in cpu state and the exception handler.
     */
    public int execute(Processor cpu) {
        //microcodes
        Segment seg0r0;
        // reg0r0, reg1r0 and reg2r0 are scratch values that every step reuses and overwrites.
        // addr0r0 holds the stack address, which is rebuilt before each memory access.
        int reg0r0, reg1r0, reg2r0, addr0r0;

        //cached registers
        Segment ss = cpu.ss;
        // esp is read once. No step in the block changes it, so every stack slot is addressed from
        // this same base.
        int esp = cpu.esp;

        //values loaded from the stack
        int eaxLoad;
        // With eaxLoad, these keep the stack values exactly as read. Each fault path rebuilds
        // later results from them because the cpu register fields have not been written yet.
        int ebxLoad;
        int esiLoad;
        int ediLoad;

        //values stored back to registers
        int eaxValue;
        // The Value locals are what gets written to cpu at a commit. Each is assigned only after
        // its computing step has run, so a catch block reads one only when that instruction lies
        // before the fault.
        int ebxValue;
        int esiValue;
        int ediValue;

        //flags
        boolean cflag;
        // Flags are computed into these locals and reach cpu through its setters only at a commit
        // point.
        boolean aflag;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean pflag;

        // The first dword comes from ss:esp with no displacement; its address is built from 0
        // directly rather than through MEM_RESET.
        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        try {
            eaxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0r0, addr0r0);
        } catch (ProcessorException e) {
            // A fault on the first load means no instruction has finished, so nothing is committed
            // and eip stays at offset 0, the block start.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        // Displacement 20 selects the ebx slot. The reset, add esp and add byte immediate sequence
        // is repeated before every access because addr0r0 is overwritten in between.
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 20);
        try {
            ebxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0r0, addr0r0);
        } catch (ProcessorException e) {
            // The eax load completed, so only eax is committed. eip moves by 3, the offset where
            // this ebx load starts; positions[0..4] also hold 3.
            reg0r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 20);
            cpu.eax = reg0r0;
            cpu.eip = cpu.eip + 3;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 16);
        try {
            esiLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0r0, addr0r0);
        } catch (ProcessorException e) {
            // Two loads are done: eax and ebx are committed and eip moves to offset 7, where the
            // esi load starts.
            reg0r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
            reg1r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 16);
            cpu.ebx = reg1r0;
            cpu.eax = reg0r0;
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 12);
        try {
            ediLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0r0, addr0r0);
        } catch (ProcessorException e) {
            // Three loads are done: eax, ebx and esi are committed and eip moves to offset 11, the
            // start of the edi load.
            reg0r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
            reg1r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
            reg2r0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 12);
            cpu.esi = reg2r0;
            cpu.ebx = reg1r0;
            cpu.eax = reg0r0;
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 20);
        // ebxValue comes from the ADD step applied to the loaded ebx and eax, and that result is
        // what goes to [esp+20]. eaxValue is just the loaded eax passed through.
        reg0r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0r0);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
        reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxValue);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0r0, reg1r0);
        ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0r0);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0r0, addr0r0, reg0r0);
        } catch (ProcessorException e) {
            // The first store faulted. The ebx and esi additions and the edi increment all precede
            // the stores, so esiValue and ediValue are computed here from the Load values before
            // anything is committed.
            reg0r0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0r0);
            reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0r0, reg1r0);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0r0);
            reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxValue);
            reg0r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0r0);
            reg2r0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0r0);
            // Carry is taken from the ebx+eax addition, while the other five flags come from the
            // edi increment. An x86 INC leaves CF untouched, so carry still reflects the earlier
            // add.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1r0, reg2r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            // Every flag step repeats the edi increment from ediLoad, because reg0r0 is
            // overwritten by the step before it.
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 20);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebx = ebxValue;
            cpu.eax = eaxValue;
            // 21 is the offset of this first store. The handler sees eip at the faulting
            // instruction, with every register and flag result from earlier instructions already
            // applied.
            cpu.eip = cpu.eip + 21;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 16);
        // esi gets 2 added here on the normal path. The previous catch had to make the same
        // computation because the addition comes before both stores.
        reg0r0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0r0);
        reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0r0, reg1r0);
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0r0);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0r0, addr0r0, reg0r0);
        } catch (ProcessorException e) {
            // The second store faulted at offset 25. esiValue is already set on this path, so only
            // edi and the flags need rebuilding.
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0r0);
            reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxValue);
            reg0r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0r0);
            reg2r0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0r0);
            // The flags follow the same rule as in the earlier catch: carry comes from ebx+eax,
            // and the rest come from the edi increment.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1r0, reg2r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 16);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebx = ebxValue;
            cpu.eax = eaxValue;
            // 25 is where the esi store begins, so eip points at the faulting instruction.
            cpu.eip = cpu.eip + 25;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        seg0r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
        addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 12);
        // edi is increased by one, and the result is both kept for the compare and written to
        // [esp+12].
        reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
        ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0r0);
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediValue);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0r0, addr0r0, reg0r0);
        } catch (ProcessorException e) {
            // The last store faulted, after esiValue and ediValue were both set, so only the six
            // flags are rebuilt from the ebx+eax addition and the edi increment.
            reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxValue);
            reg0r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0r0);
            reg2r0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0r0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1r0, reg2r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0r0);
            reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0r0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0r0);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0r0, esp);
            addr0r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0r0, 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebx = ebxValue;
            cpu.eax = eaxValue;
            // 29 is the start offset of the edi store; the compare and jump have not run, so their
            // flags are not involved.
            cpu.eip = cpu.eip + 29;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        //conditional jump: cmp ebp, edi; jg
        seg0r0 = cpu.cs;
        // nextEip is derived from the current eip and 37, the block length that getX86Length
        // returns; the jump displacement counts from this point.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 37);
        // -91 is a signed byte displacement. By x86 rel8 rules, a taken jump lands 91 bytes before
        // the block end, which is 54 bytes before the block start (37 - 91 = -54).
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-91);
        // ebp is read straight from cpu because no step here changes it. edi uses the incremented
        // local, since cpu.edi has not been written yet.
        reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0r0, reg1r0);
        // Only zero, sign and overflow decide the jump, so they are computed first; x86 JG is
        // taken when ZF is clear and SF equals OF. For example, with ebp=10 and edi=4 the
        // difference is 6, ZF=0, SF=0 and OF=0, so the jump is taken.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // reg0r0 is still ebp here because the difference went to its own variable. reg2r0 is
        // derived from it and feeds the overflow, carry and auxiliary-carry steps.
        reg2r0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0r0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1r0, reg2r0);
        int jumpEip;
        try {
            // The jump step can throw. On success, jumpEip is the only value given to cpu.eip, so
            // it covers both the taken and the fall-through case.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0r0, nextEip, jumpOffset, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // A fault here comes after the compare has finished. The remaining flags are
            // completed, all six flags and four registers are committed, and eip is set to offset
            // 35, where the jump begins.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2r0, reg1r0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1r0, reg2r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebx = ebxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 35;
            cpu.handleProtectedModeException(e);
            //The instruction execution was not successful
            return 12;
        }

        // Carry, parity and auxiliary carry are computed only after the jump step because the JG
        // condition does not use them; they are still needed before the commit.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2r0, reg1r0);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1r0, reg2r0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // This is the normal-path commit: the six compare flags and the four updated registers
        // reach cpu together, and the stack slots were already written by the three stores.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = jumpEip;
        cpu.edi = ediValue;
        cpu.esi = esiValue;
        cpu.ebx = ebxValue;
        cpu.eax = eaxValue;

        //The instruction execution was successful
        return 12;
    }

    /**
     * This is the byte length of the covered x86 code. It equals the last entry of getPositions
     * and the length passed when nextEip is computed.
     */
    public int getX86Length() {
        return 37;
    }

    /**
     * This is the instruction count. getPositions holds exactly twelve distinct offsets: 3, 7, 11,
     * 15, 18, 20, 21, 25, 29, 33, 35, 37.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Builds a new 70-entry array on each call, and its length matches getPositions. The 20, 16
     * and 12 at indices 8, 15 and 22, and the -91 at index 68, equal the displacements used in
     * execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[70];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 169;
        microcodes[3] = 155;
        microcodes[4] = 0;
        microcodes[5] = 5;
        microcodes[6] = 311;
        microcodes[7] = 3;
        microcodes[8] = 20;
        microcodes[9] = 169;
        microcodes[10] = 200;
        microcodes[11] = 0;
        microcodes[12] = 5;
        microcodes[13] = 311;
        microcodes[14] = 3;
        microcodes[15] = 16;
        microcodes[16] = 169;
        microcodes[17] = 207;
        microcodes[18] = 0;
        microcodes[19] = 5;
        microcodes[20] = 311;
        microcodes[21] = 3;
        microcodes[22] = 12;
        microcodes[23] = 169;
        microcodes[24] = 206;
        microcodes[25] = 0;
        microcodes[26] = 204;
        microcodes[27] = 168;
        microcodes[28] = 2;
        microcodes[29] = 20;
        microcodes[30] = 207;
        microcodes[31] = 202;
        microcodes[32] = 199;
        microcodes[33] = 192;
        microcodes[34] = 20;
        microcodes[35] = 200;
        microcodes[36] = 202;
        microcodes[37] = 208;
        microcodes[38] = 54;
        microcodes[39] = 206;
        microcodes[40] = 170;
        microcodes[41] = 199;
        microcodes[42] = 5;
        microcodes[43] = 311;
        microcodes[44] = 3;
        microcodes[45] = 20;
        microcodes[46] = 161;
        microcodes[47] = 0;
        microcodes[48] = 204;
        microcodes[49] = 5;
        microcodes[50] = 311;
        microcodes[51] = 3;
        microcodes[52] = 16;
        microcodes[53] = 161;
        microcodes[54] = 0;
        microcodes[55] = 208;
        microcodes[56] = 5;
        microcodes[57] = 311;
        microcodes[58] = 3;
        microcodes[59] = 12;
        microcodes[60] = 161;
        microcodes[61] = 0;
        microcodes[62] = 241;
        microcodes[63] = 223;
        microcodes[64] = 16;
        microcodes[65] = 167;
        microcodes[66] = 2;
        microcodes[67] = 8;
        microcodes[68] = -91;
        microcodes[69] = 138;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes, entry i is a byte offset in the block, and the values never
     * decrease from 3 to 37. Runs of equal values group microcodes: indices 0 to 4 share 3, the
     * amount execute adds to eip when the load just after the first one faults.
     */
    public int[] getPositions() {
        int[] positions = new int[70];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        positions[25] = 15;
        positions[26] = 18;
        positions[27] = 18;
        positions[28] = 18;
        positions[29] = 18;
        positions[30] = 18;
        positions[31] = 18;
        positions[32] = 20;
        positions[33] = 20;
        positions[34] = 20;
        positions[35] = 20;
        positions[36] = 20;
        positions[37] = 21;
        positions[38] = 21;
        positions[39] = 21;
        positions[40] = 21;
        positions[41] = 25;
        positions[42] = 25;
        positions[43] = 25;
        positions[44] = 25;
        positions[45] = 25;
        positions[46] = 25;
        positions[47] = 25;
        positions[48] = 29;
        positions[49] = 29;
        positions[50] = 29;
        positions[51] = 29;
        positions[52] = 29;
        positions[53] = 29;
        positions[54] = 29;
        positions[55] = 33;
        positions[56] = 33;
        positions[57] = 33;
        positions[58] = 33;
        positions[59] = 33;
        positions[60] = 33;
        positions[61] = 33;
        positions[62] = 35;
        positions[63] = 35;
        positions[64] = 35;
        positions[65] = 35;
        // The final run of four entries is 37, matching getX86Length, so the last group ends at
        // the block's last byte.
        positions[66] = 37;
        positions[67] = 37;
        positions[68] = 37;
        positions[69] = 37;
        return positions;
    }
}
