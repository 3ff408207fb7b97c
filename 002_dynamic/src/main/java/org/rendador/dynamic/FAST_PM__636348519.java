/*
 * Runs a fixed sequence of sixteen x86 instructions, 70 bytes long, against a Processor in
 * protected mode, ending in a conditional jump. Every memory operand goes through the DS segment
 * read once at entry. Register results stay in Java locals and reach the Processor only at the
 * end, or inside the handler of whichever memory access or jump throws. Each handler rebuilds the
 * registers and flags left by the instructions that finished before the failing one, advances EIP
 * to that instruction's start and passes the exception to handleProtectedModeException.
 * getMicrocodes and getPositions return parallel 89-entry tables, with positions giving the byte
 * offset each entry belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * An executable protected-mode block extending ProtectedModeTemplateBlock; it declares no fields,
 * so all working state lives in locals of execute and in the Processor passed in.
 */
public class FAST_PM__636348519 extends ProtectedModeTemplateBlock {

    /**
     * Nothing to set up: with no fields, one instance can run execute any number of times.
     */
    public FAST_PM__636348519() {
    }

    /**
     * Executes the run on cpu and returns 16 on every path, including each exception path. Values
     * pass through the ProtectedModeUCodeStaticMethods helpers: LOAD helpers read memory through a
     * segment and address, and flag helpers derive each flag from a result and its operands. No
     * register of cpu changes before a later access or the jump succeeds, so each handler only has
     * to write what finished earlier.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // DS is read once here, and all ten memory accesses below use this same Segment value.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Absolute address 2056376 on a zero base; later addresses take their base from MEM_RESET
        // instead.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
        int loaded1;
        try
        {
            // First instruction, ending at byte 5: its dword later becomes EAX and is itself used
            // as an address.
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        } catch (ProcessorException pe) {
            // Nothing has finished yet, so no register or flag is written and EIP stays at the
            // block start (offset 0) before the exception is handed on; the address call's result
            // is dropped.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second load reads the dword at 2056356, which becomes EDX.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056356);
        int loaded2;
        try
        {
            loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr1);
        } catch (ProcessorException pe) {
            // Exception in the second instruction: only the first has finished, so EAX receives
            // loaded1 and EIP moves 5 bytes to the start of the failing instruction.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056356);
            cpu.eax = eaxStore;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is EAX, that is loaded1, so this reads the dword the first load pointed to;
        // the result then replaces EAX.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1));
        int loaded3;
        try
        {
            loaded3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, addr2);
        } catch (ProcessorException pe) {
            // Exception at offset 11: EAX still holds loaded1 and EDX holds loaded2, and both are
            // written back.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1);
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1));
            cpu.edx = edxStore;
            cpu.eax = eaxStore;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        // Address is EDX plus byte immediate 8, e.g. loaded2 = 4096 gives 4104. The EDX value is
        // kept in edx because every later handler and the final commit write it back unchanged.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded2)), 8);
        int loaded4;
        try
        {
            loaded4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, addr3);
        } catch (ProcessorException pe) {
            // Exception at offset 13: EAX now holds loaded3, which replaced loaded1, and EDX holds
            // loaded2.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8);
            cpu.edx = edx;
            cpu.eax = eaxStore;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads the dword at 2228700, which becomes EDI; the same address is written again later
        // from storedEdi.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228700);
        int loaded5;
        try
        {
            loaded5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, addr4);
        } catch (ProcessorException pe) {
            // Exception at offset 16 adds ESI = loaded4 to the registers already committed.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3);
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228700);
            cpu.esi = esiStore;
            cpu.edx = edx;
            cpu.eax = eaxStore;
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address 2094376 for the value added into EBX.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094376);
        int loaded6;
        try
        {
            // Uses the reg1 load helper: this value is added straight into EBX rather than held in
            // a register of its own.
            loaded6 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment5, addr5);
        } catch (ProcessorException pe) {
            int esiStore;
            // Exception at offset 31 means the register-only instructions between offsets 22 and
            // 31 have finished and must be replayed here: EAX = loaded3 + loaded4, EBX = the
            // immediate 1073741824, then EDI = loaded5 + that new EAX.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4))));
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            // EDI adds the updated EAX, not loaded3, so the EAX sum must be formed first; e.g.
            // loaded3 = 10, loaded4 = 2, loaded5 = 100 gives EAX 12 and EDI 112.
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            // Flags come from the EDI addition alone, the last flag-setting step before offset 31,
            // so the EAX addition's flags are overwritten. Each helper gets the sum, and the
            // carry, auxiliary and overflow ones also get the addends: reg1 the added EAX, reg2
            // the old EDI.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094376);
            // Flags and registers are both written before the exception is handed on, so the
            // handler sees the state as of offset 31.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStore;
            cpu.esi = esiStore;
            cpu.ebx = ebxStore;
            cpu.edx = edx;
            cpu.eax = eaxStore;
            // Offset 31 is the start of the instruction that adds the dword at 2094376 to EBX.
            cpu.eip += 31;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads the dword at 2228732, which becomes EAX and the subtrahend below.
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228732);
        int loaded7;
        try
        {
            loaded7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6, addr6);
        } catch (ProcessorException pe) {
            int esiStore;
            // Exception at offset 37: the addition at 31 has finished, so EBX is the immediate
            // plus loaded6 and the flags now come from that addition; EAX, ESI and EDI stay as in
            // the previous handler.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4))));
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6));
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            // Carry takes loaded6 as the added operand and the immediate as the original EBX.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loaded6, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824)))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6), loaded6, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824)))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6), loaded6, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228732);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStore;
            cpu.esi = esiStore;
            cpu.ebx = ebxStore;
            cpu.edx = edx;
            cpu.eax = eaxStore;
            // Offset 37 is the start of the load of loaded7.
            cpu.eip += 37;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Store target 2228652 for the EBX result.
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228652);
        int ebxBeforeSub;
        int eax;
        int subtrahend;
        int difference;
        // Runs two instructions before the store: EAX takes loaded7, then EBX = (immediate +
        // loaded6) - EAX. ebxBeforeSub, subtrahend and difference are kept because the flag
        // helpers in later handlers need both operands and the result. Example: loaded6 = 5 and
        // loaded7 = 3 give 1073741824 + 5 - 3 = 1073741826 to store.
        int storedEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxBeforeSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), loaded6))), subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded7)))));
        try
        {
            // Writes EBX to 2228652; if this throws, the subtraction has still finished, so its
            // result and flags are committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment7, addr7, storedEbx);
        } catch (ProcessorException pe) {
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4);
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            // SUB flags: carry compares the minuend ebxBeforeSub with the subtrahend; the rest use
            // the difference, and auxiliary and overflow also take both operands.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub), subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228652);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStore;
            cpu.esi = esiStore;
            cpu.ebx = ebxStore;
            cpu.edx = edx;
            // EAX is loaded7 from here on; the earlier EAX sum survives only inside EDI.
            cpu.eax = eax;
            // Offset 44 is the store's own start, so a restart repeats only the write.
            cpu.eip += 44;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093052);
        int loaded8;
        try
        {
            // Loads the dword at 2093052, which becomes EBX once the EDI store below succeeds.
            loaded8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8, addr8);
        } catch (ProcessorException pe) {
            // Exception at offset 50: the store has completed, so the state matches the store's
            // handler except that EIP is past it.
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(difference);
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4);
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiStore))))));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub), subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093052);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStore;
            cpu.esi = esiStore;
            cpu.ebx = ebxStore;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 50;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Target 2228700, the same address loaded5 was read from.
        int addr9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228700);
        int esi;
        int edi;
        // Recomputes EDI as loaded5 + loaded3 + loaded4 and writes it back to 2228700. esi and edi
        // are captured here for the later handler and the commit.
        int storedEdi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded5)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4))))))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9, addr9, storedEdi);
        } catch (ProcessorException pe) {
            // Exception at offset 56: the load at 50 has finished, so EBX is loaded8 and the
            // difference is gone from EBX. The flags still come from the subtraction, the last
            // instruction so far that sets them.
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded8);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub), subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228700);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebx = ebxStore;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 56;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        // Both writes succeeded, so EBX ends as loaded8.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded8);
        Segment cs = cpu.cs;
        // EIP past all 70 bytes, the point the jump is measured from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 70);
        // Relative displacement 103 for the final conditional branch.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(103);
        int andResult;
        // ANDs EBX with itself only to set flags; andResult is never written to a register and EBX
        // keeps loaded8. Since x AND x is x, the zero flag is set only when loaded8 is 0, and by
        // the JNZ rule a nonzero EBX takes the branch.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        int newEip;
        try
        {
            // The jump helper takes CS and may throw; it returns the new EIP chosen from nextEip,
            // the displacement and zflag.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
            // Exception at offset 64: the AND has finished, so its flags are committed. Carry and
            // overflow come from operand-free helpers, and auxiliary carry is carried over from
            // the subtraction.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // Offset 64 is the start of the jump itself.
            cpu.eip += 64;
            cpu.handleProtectedModeException(pe);
            return 16;
        }
        // Success path: the same flag set as the jump's handler, now committed without an
        // exception.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxBeforeSub));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced by the jump result instead of advanced by an offset, because nextEip
        // already covers the 70 bytes.
        cpu.eip = newEip;
        // Registers reach cpu only here on the success path: EAX loaded7, EBX loaded8, EDX
        // loaded2, ESI loaded4, EDI the three-way sum.
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        // Returns 16 as every exception path does, the same value getX86Count gives.
        return 16;
    }

    /**
     * Byte length of the run; it equals the length passed to the EIP update in execute and the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 70;
    }

    /**
     * Number of x86 instructions in the run, matching the 16 distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Builds a new array on every call, so callers may keep or change it; entries line up index by
     * index with getPositions.
     */
    public int[] getMicrocodes() {
        // 89 entries, the same count as the positions array.
        int[] microcodes = new int[89];

        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 24760;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 24740;
        microcodes[9] = 169;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 307;
        microcodes[14] = 169;
        microcodes[15] = 155;
        microcodes[16] = 0;
        microcodes[17] = 14;
        microcodes[18] = 309;
        microcodes[19] = 3;
        microcodes[20] = 8;
        microcodes[21] = 169;
        microcodes[22] = 207;
        microcodes[23] = 0;
        microcodes[24] = 14;
        microcodes[25] = 229;
        microcodes[26] = 476;
        microcodes[27] = 169;
        microcodes[28] = 206;
        microcodes[29] = 0;
        microcodes[30] = 152;
        microcodes[31] = 272;
        microcodes[32] = 20;
        microcodes[33] = 155;
        microcodes[34] = 202;
        microcodes[35] = 255;
        microcodes[36] = 0;
        microcodes[37] = 200;
        microcodes[38] = 208;
        microcodes[39] = 192;
        microcodes[40] = 20;
        microcodes[41] = 206;
        microcodes[42] = 202;
        microcodes[43] = 199;
        microcodes[44] = 14;
        microcodes[45] = 229;
        microcodes[46] = -2776;
        microcodes[47] = 215;
        microcodes[48] = 20;
        microcodes[49] = 200;
        microcodes[50] = 202;
        microcodes[51] = 0;
        microcodes[52] = 14;
        microcodes[53] = 229;
        microcodes[54] = 508;
        microcodes[55] = 169;
        microcodes[56] = 155;
        microcodes[57] = 0;
        microcodes[58] = 199;
        microcodes[59] = 192;
        microcodes[60] = 16;
        microcodes[61] = 200;
        microcodes[62] = 167;
        microcodes[63] = 199;
        microcodes[64] = 14;
        microcodes[65] = 229;
        microcodes[66] = 428;
        microcodes[67] = 161;
        microcodes[68] = 0;
        microcodes[69] = 14;
        microcodes[70] = 229;
        microcodes[71] = -4100;
        microcodes[72] = 169;
        microcodes[73] = 200;
        microcodes[74] = 0;
        microcodes[75] = 208;
        microcodes[76] = 14;
        microcodes[77] = 229;
        microcodes[78] = 476;
        microcodes[79] = 161;
        microcodes[80] = 0;
        microcodes[81] = 199;
        microcodes[82] = 222;
        microcodes[83] = 57;
        microcodes[84] = 191;
        microcodes[85] = 2;
        microcodes[86] = 255;
        microcodes[87] = 103;
        microcodes[88] = 418;

        return microcodes;
    }

    /**
     * For each microcode entry, the byte offset where its x86 instruction ends. Values never
     * decrease and take 16 distinct values from 5 to 70. Each handler in execute advances EIP by
     * the end offset of the instruction before the failing one, e.g. 31 for the load whose entries
     * sit at 37.
     */
    public int[] getPositions() {
        // Built new per call and indexed in step with getMicrocodes.
        int[] positions = new int[89];

        // Entries 0 to 5 share offset 5, the first load.
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 24;
        positions[31] = 24;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 24;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 29;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 37;
        positions[44] = 37;
        positions[45] = 37;
        positions[46] = 37;
        positions[47] = 37;
        positions[48] = 37;
        positions[49] = 37;
        positions[50] = 37;
        positions[51] = 37;
        positions[52] = 42;
        positions[53] = 42;
        positions[54] = 42;
        positions[55] = 42;
        positions[56] = 42;
        positions[57] = 42;
        positions[58] = 44;
        positions[59] = 44;
        positions[60] = 44;
        positions[61] = 44;
        positions[62] = 44;
        positions[63] = 50;
        positions[64] = 50;
        positions[65] = 50;
        positions[66] = 50;
        positions[67] = 50;
        positions[68] = 50;
        positions[69] = 56;
        positions[70] = 56;
        positions[71] = 56;
        positions[72] = 56;
        positions[73] = 56;
        positions[74] = 56;
        positions[75] = 62;
        positions[76] = 62;
        positions[77] = 62;
        positions[78] = 62;
        positions[79] = 62;
        positions[80] = 62;
        positions[81] = 64;
        positions[82] = 64;
        positions[83] = 64;
        positions[84] = 64;
        // The last four entries share offset 70, which is getX86Length, belonging to the jump.
        positions[85] = 70;
        positions[86] = 70;
        positions[87] = 70;
        positions[88] = 70;

        return positions;
    }

}
