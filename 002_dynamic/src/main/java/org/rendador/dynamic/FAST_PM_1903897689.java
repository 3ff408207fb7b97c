/*
 * Runs a fixed run of guest code against a Processor in protected mode. It reads a dword from the
 * ds segment at ebx plus 8 and subtracts an immediate zero from it. The zero, sign and overflow
 * results of that subtraction become 0 or 1 in the low byte of eax, and eax is then masked with
 * 255. Two stack dwords are popped into esi and ecx, and eip is taken from a third. execute works
 * on local copies and writes them into cpu only at the end, and each step that can throw
 * ProcessorException has its own handler that commits just the work of the instructions already
 * finished. The four getters return constants that have to stay consistent with what execute does.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose whole behaviour is fixed in execute; nothing is configured at run time.
 */
public class FAST_PM_1903897689 extends ProtectedModeTemplateBlock{

    /**
     * Returns 6 on every path, the same value as getX86Count, so the return value is the same
     * whether or not a ProcessorException was handled.
     */
    public int execute(Processor cpu){
        // Left unassigned here; each path that writes flags to cpu assigns all six first, and the
        // path that leaves through the first handler never touches them.
        boolean flagCarry, flagParity, flagAuxiliaryCarry, flagZero, flagSign, flagOverflow;
        // Snapshots of registers taken once at entry; later steps read these copies, not cpu, so
        // partial results never leak into cpu before a commit point.
        int bx = cpu.ebx;
        int sp = cpu.esp;
        Segment ds = cpu.ds;
        Segment ss = cpu.ss;
        Segment _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The offset is built in two calls: start from 0, add ebx, then add the immediate 8. With
        // ebx of 0x1000 the load would use offset 0x1008 within ds.
        int _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, bx), 8);
        int _var0;
        try{
            // First step that can fault; if it does, no instruction of the block has finished, so
            // nothing is committed.
            _var0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
        }catch(ProcessorException pe){
            // address is recomputed before the fault is reported
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 8);
            // Adding 0 leaves eip at the start of the block, because the faulting instruction is
            // the first one.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        int _var1;
        try{
            // Reads the first stack dword at the entry esp; by now the load, the byte set and the
            // mask are finished, so the handler below must commit their effects.
            _var1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, sp);
        }catch(ProcessorException pe){
            // The main path computes the subtraction and flags only at its end, so each handler
            // repeats that arithmetic from the already loaded _var0 instead of touching memory
            // again.
            int _var11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _var12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_var0, _var11);
            int _var18;
            // _var18 is assigned inside the argument list; Java evaluates arguments left to right,
            // so it is definitely set before the auxiliary carry call reads it.
            int _var14 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    (ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(
                        ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_var12, _var11,
                            _var18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_var0)))) ? 1 : 0);
            // Parity, zero and sign flags are taken from _var13, the value after the mask with
            // 255, not from the subtraction; carry and overflow come from calls with no operands.
            int _var13 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_var14),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int _var15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_var13);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    _var12, _var11, _var18);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Called on every path that commits flags, just before they are written to cpu.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Only flags and eax are written here; esp and esi keep their old values because the
            // pop that faulted did not complete.
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.eax = _var15;
            // Adds 12, the byte length of the instructions already finished; the same value
            // appears in getPositions for the microcodes that follow the mask.
            cpu.eip = (cpu.eip + 12);
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // New esp after the first pop, computed from the entry snapshot; it is the base for the
        // second pop.
        int _var2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, sp));
        int _var5;
        try{
            // Second stack read, at _var2; a fault here means the first pop has already taken
            // effect.
            _var5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _var2);
        }catch(ProcessorException pe){
            int _var11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _var12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_var0, _var11);
            int _var18;
            int _var14 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    (ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(
                        ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_var12, _var11,
                            _var18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_var0)))) ? 1 : 0);
            int _var13 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_var14),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int _var15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_var13);
            // esi now receives the first popped value, since that pop completed before this fault.
            int _var17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_var1);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    _var12, _var11, _var18);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.esi = _var17;
            // Reflects only the first pop, so a retry of the faulting pop starts from the right
            // stack slot.
            cpu.esp = _var2;
            cpu.eax = _var15;
            // Adds 13, one byte more than the previous handler, for the completed first pop.
            cpu.eip = (cpu.eip + 13);
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // esp after both pops; the return target is read from this address.
        int _var6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _var2));
        int _var9;
        try{
            // Last step that can fault: the new eip is read from the stack at _var6.
            _var9 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, _var6);
        }catch(ProcessorException pe){
            int _var11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _var12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_var0, _var11);
            int _var18;
            int _var14 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    (ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(
                        ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_var12),
                        ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_var12, _var11,
                            _var18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_var0)))) ? 1 : 0);
            int _var13 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_var14),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int _var15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_var13);
            // ecx gets the second popped value; both pops are committed, but not the return.
            int _var16 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_var5);
            int _var17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_var1);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    _var12, _var11, _var18);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.esi = _var17;
            cpu.esp = _var6;
            cpu.ecx = _var16;
            cpu.eax = _var15;
            // Adds 14, leaving eip on the return instruction itself.
            cpu.eip = (cpu.eip + 14);
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // Normal path: the same arithmetic as in the handlers, written as one nested expression.
        int _var11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int _var12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_var0, _var11);
        int _var18;
        int _var13 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                            (ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(
                                ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_var12),
                                ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_var12),
                                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_var12, _var11,
                                    _var18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_var0)))) ? 1 : 0)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int _var15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_var13);
        int _var16 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_var5);
        // Final esp after the return, computed from _var6, the stack pointer after both pops.
        int _var10 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, _var6);
        int _var17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_var1);
        flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
        flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                _var12, _var11, _var18);
        flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
        flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_var13);
        flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // All reads that can fault have succeeded, so from here every result is committed at once.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflow);
        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);
        // eip is replaced by the popped target rather than advanced by getX86Length, because the
        // block ends in a transfer.
        cpu.eip = _var9;
        cpu.esi = _var17;
        cpu.esp = _var10;
        cpu.ecx = _var16;
        cpu.eax = _var15;
        return 6;
    }

    /**
     * Total byte length of the block, equal to the largest value in getPositions.
     */
    public int getX86Length(){
        return 15;
    }

    /**
     * Number of guest instructions covered; execute returns the same value.
     */
    public int getX86Count(){
        return 6;
    }

    /**
     * 26 codes, one per entry of getPositions at the same index; adding or removing one here needs
     * a matching change there.
     */
    public int[] getMicrocodes(){
        return new int[]{
            14,
            310,
            3,
            8,
            169,
            168,
            0,
            16,
            167,
            0,
            445,
            24,
            152,
            168,
            255,
            57,
            155,
            191,
            516,
            207,
            10,
            516,
            205,
            10,
            2,
            475
        };
    }

    /**
     * Values never decrease, rising from 4 up to 15, the value of getX86Length; the eip advances
     * used in execute's handlers (12, 13 and 14) are among them.
     */
    public int[] getPositions(){
        return new int[]{
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            7,
            7,
            12,
            12,
            12,
            12,
            12,
            12,
            13,
            13,
            13,
            14,
            14,
            14,
            15,
            15
        };
    }
}
