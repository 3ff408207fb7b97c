/*
 * Runs a fixed run of five 16-bit protected-mode instructions against the emulated CPU: an add of
 * 2 to sp, pop si, pop di, leave and ret. Each step works on local copies of the registers, and
 * nothing is written back until the block leaves. On a ProcessorException, the handler commits
 * only the steps that already finished, moves eip past them and passes the exception to the CPU.
 * The other methods describe the block with fixed values: its byte length, its instruction count,
 * its microcode list and the position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1285176777 extends ProtectedModeTemplateBlock
{
    /**
     * Deferring the writes is what keeps a faulting pop from leaving the registers half-updated.
     * The flags of the add are worked out only on an exit path, from the saved add result, and
     * every exit sets all six of them.
     */
    public int execute(Processor cpu)
    {
        Segment _ss_;
        int _esp_, _temp_esp_, _temp_O2_i_, _reg0_, _reg1_, _temp_O1_i_, _esi_, _B_di_, _ebp_, _temp_ebp_, _B_si_, _edi_, _eip_;
        boolean _temp_C1_i_, _temp_A0_i_;
        _ss_ = cpu.ss;
        _esp_ = cpu.esp;
        // reg0 keeps the starting sp and reg1 keeps the immediate 2. Both stay live to the end,
        // because each exit path needs them again to derive the overflow and auxiliary-carry
        // flags.
        _reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(_esp_);
        _reg1_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2);
        // For example, an sp of 0x1000 gives 0x1002, and the first pop reads from that address.
        _temp_O1_i_ = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(_reg0_, _reg1_); // add sp, constant16
        _temp_esp_ = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(_esp_, _temp_O1_i_);
        // If the pop of si faults, no register other than sp and the flags has changed yet.
        try
        {
            //pop si
            _B_si_ = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(_ss_, _temp_esp_);
        }
        catch (ProcessorException e)
        {
            // This is a value derived from the original sp, which the auxiliary-carry and overflow
            // helpers take together with the sum and the immediate.
            _temp_O2_i_ = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_);
            _temp_C1_i_ = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            _temp_A0_i_ = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            boolean _temp_P1_i_ = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_Z1_i_ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_S1_i_ = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _O1_i_ = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            cpu.setOverflowFlag(_O1_i_);
            cpu.setSignFlag(_temp_S1_i_);
            cpu.setZeroFlag(_temp_Z1_i_);
            cpu.setAuxiliaryCarryFlag(_temp_A0_i_);
            cpu.setParityFlag(_temp_P1_i_);
            cpu.setCarryFlag(_temp_C1_i_);
            // sp is committed after the add but before the pop, and eip moves 3 past only the add.
            cpu.esp = _temp_esp_;
            cpu.eip = (cpu.eip + 3);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // sp moves past the si slot only once its read has succeeded, so the fault path above
        // still sees the value from after the add.
        _esp_ = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_ss_, _temp_esp_));
        try
        {
            //pop di
            _B_di_ = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(_ss_, _esp_);
        }
        catch (ProcessorException e)
        {
            // The pop of si has finished here, so si is merged in, and eip goes 1 further than
            // before, to +4.
            _esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _B_si_);
            _temp_O2_i_ = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_);
            _temp_C1_i_ = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            _temp_A0_i_ = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            boolean _temp_P1_i_ = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_Z1_i_ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_S1_i_ = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _O1_i_ = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            cpu.setOverflowFlag(_O1_i_);
            cpu.setSignFlag(_temp_S1_i_);
            cpu.setZeroFlag(_temp_Z1_i_);
            cpu.setAuxiliaryCarryFlag(_temp_A0_i_);
            cpu.setParityFlag(_temp_P1_i_);
            cpu.setCarryFlag(_temp_C1_i_);
            cpu.esi = _esi_;
            cpu.esp = _esp_;
            cpu.eip = (cpu.eip + 4);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // ebp is read only at this point, because leave is the first step that uses it.
        _ebp_ = cpu.ebp;
        //leave
        try
        {
            // leave takes the new bp from the stack at the old bp. The new sp is built from bp and
            // from an sp recomputed past the di slot, because no local holds sp after the pop of
            // di.
            _temp_ebp_ = ProtectedModeUCodeStaticMethods.ebp_hef_LEAVE_O16_A16_ss_ebp(_ss_, _ebp_);
            _temp_esp_ = ProtectedModeUCodeStaticMethods.esp_nef_LEAVE_O16_A16_ss_ebp_esp(_ss_, _ebp_, ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_ss_, _esp_)));
        }
        catch (ProcessorException e)
        {
            // _temp_esp_ cannot be used here, since leave may have faulted before assigning it.
            // The post-pop-di sp is therefore computed again, and ebp is left as it was.
            _temp_esp_ = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_ss_, _esp_));
            _esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _B_si_);
            _edi_ = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _B_di_);
            _temp_O2_i_ = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_);
            _temp_C1_i_ = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            _temp_A0_i_ = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            boolean _temp_P1_i_ = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_Z1_i_ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_S1_i_ = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _O1_i_ = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            cpu.setOverflowFlag(_O1_i_);
            cpu.setSignFlag(_temp_S1_i_);
            cpu.setZeroFlag(_temp_Z1_i_);
            cpu.setAuxiliaryCarryFlag(_temp_A0_i_);
            cpu.setParityFlag(_temp_P1_i_);
            cpu.setCarryFlag(_temp_C1_i_);
            cpu.edi = _edi_;
            cpu.esi = _esi_;
            cpu.esp = _temp_esp_;
            // Three instructions after the add have completed, so eip is 3 + 2 = 5 past its start.
            cpu.eip = (cpu.eip + 5);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        //ret
        try
        {
            // ret reads the return address from the stack as it stands after leave.
            _eip_ = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(_ss_, _temp_esp_);
        }
        catch (ProcessorException e)
        {
            _esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _B_si_);
            _edi_ = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _B_di_);
            _temp_O2_i_ = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_);
            _temp_C1_i_ = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            _temp_A0_i_ = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            boolean _temp_P1_i_ = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_Z1_i_ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _temp_S1_i_ = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
            boolean _O1_i_ = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
            cpu.setOverflowFlag(_O1_i_);
            cpu.setSignFlag(_temp_S1_i_);
            cpu.setZeroFlag(_temp_Z1_i_);
            cpu.setAuxiliaryCarryFlag(_temp_A0_i_);
            cpu.setParityFlag(_temp_P1_i_);
            cpu.setCarryFlag(_temp_C1_i_);
            cpu.edi = _edi_;
            cpu.esi = _esi_;
            // Only here has leave finished, so its new bp is committed. A fault in ret still
            // advances eip by 6, past everything except ret.
            cpu.ebp = _temp_ebp_;
            cpu.esp = _temp_esp_;
            cpu.eip = (cpu.eip + 6);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The sp after ret is computed only once the read of the address has succeeded.
        _esp_ = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(_ss_, _temp_esp_);
        _esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _B_si_);
        _edi_ = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _B_di_);
        _temp_O2_i_ = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(_reg0_);
        _temp_C1_i_ = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
        _temp_A0_i_ = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
        boolean _temp_P1_i_ = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
        boolean _temp_Z1_i_ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
        boolean _temp_S1_i_ = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(_temp_O1_i_);
        boolean _O1_i_ = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(_temp_O1_i_, _reg1_, _temp_O2_i_);
        cpu.setOverflowFlag(_O1_i_);
        cpu.setSignFlag(_temp_S1_i_);
        cpu.setZeroFlag(_temp_Z1_i_);
        cpu.setAuxiliaryCarryFlag(_temp_A0_i_);
        cpu.setParityFlag(_temp_P1_i_);
        cpu.setCarryFlag(_temp_C1_i_);
        // On success eip is not advanced but replaced by the popped address. The offsets on the
        // fault paths (3 + 1 + 1 + 1) plus the last instruction sum to the block length of 7.
        cpu.eip = _eip_;
        cpu.edi = _edi_;
        cpu.esi = _esi_;
        cpu.ebp = _temp_ebp_;
        cpu.esp = _esp_;
        // The returned 5 matches getX86Count, and every fault path returns the same value.
        return 5;
    }

    /**
     * This byte length agrees with the eip offsets used on the fault paths: 3 for the add, then
     * one more for each later instruction.
     */
    public int getX86Length() {return 7;}

    /**
     * This is the number of instructions that execute performs when no exception is thrown.
     */
    public int getX86Count() {return 5;}

    /**
     * The list is built at a fixed size of 15 entries, and each call returns a new array. Its
     * order lines up entry for entry with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] mc = new int[15];
        int n = 0;
        mc[n++] = 0x00000013;
        mc[n++] = 0x0000001b;
        mc[n++] = 0x00000002;
        mc[n++] = 0x00000014;
        mc[n++] = 0x00000021;
        mc[n++] = 0x00000023;
        mc[n++] = 0x0000000b;
        mc[n++] = 0x00000028;
        mc[n++] = 0x0000000a;
        mc[n++] = 0x0000000b;
        mc[n++] = 0x0000002f;
        mc[n++] = 0x0000000a;
        mc[n++] = 0x000000a0;
        mc[n++] = 0x00000002;
        mc[n++] = 0x00000020;

        return mc;
    }

    /**
     * Entry i gives a position for microcode i, and the values never decrease from 3 to 7. The
     * last two entries equal getX86Length.
     */
    public int[] getPositions()
    {
        // The array must stay the same length as the one from getMicrocodes, so that the indexes
        // pair up.
        int[] pos = new int[15];
        int n = 0;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000003;
        pos[n++] = 0x00000004;
        pos[n++] = 0x00000004;
        pos[n++] = 0x00000004;
        pos[n++] = 0x00000005;
        pos[n++] = 0x00000005;
        pos[n++] = 0x00000005;
        pos[n++] = 0x00000006;
        pos[n++] = 0x00000007;
        pos[n++] = 0x00000007;

        return pos;
    }

    /**
     * The text is the object's toString, followed by one line per microcode, each with its index
     * and decimal value.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        // The microcodes are built again on each call, because getMicrocodes allocates a new array
        // every time.
        int[] display = getMicrocodes();
        for (int i = 0; i < display.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(display[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
