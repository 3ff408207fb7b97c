/*
 * Runs a fixed sequence of seven instructions, ten bytes long, against a Processor in protected
 * mode. The sequence copies EDI into EAX, adds 4 to ESP, pops four registers and then returns. All
 * results stay in locals until a commit point. A commit point is either the normal end or the
 * catch block of whichever stack read throws. At that point registers, flags and EIP are written
 * back together. The getters describe the same block: its byte length, its instruction count, and
 * two parallel 22-entry tables giving microcodes and the byte offset each belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1109788006
    extends ProtectedModeTemplateBlock
{
    /**
     * Each stack read is done inside its own try, so a fault at any step can commit exactly the
     * instructions before it. The method returns the same count on the normal path and on every
     * fault path.
     */
    public int execute(Processor processor)
    {
        // Matches getX86Count.
        int count = 7;
        // Read once so all five stack reads and the final ESP computation use the same stack
        // segment.
        Segment ss = processor.ss;

        // ESP + 4 is computed here, but the flags from this addition are only derived at a commit
        // point, from espSum, immediate and espCopy. For example, if ESP is 0xFFFFFFFC, espSum
        // wraps to 0 and that 0 is what the flag helpers receive.
        int espLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int espSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espLoaded, immediate);
        int espAfterAdd = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(espSum);

        int poppedEdi;
        try {
            // Only the memory read sits in the try. The ESP update for this pop happens after it,
            // so a failing read leaves ESP at espAfterAdd.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterAdd);
        } catch(ProcessorException e) {
            // First fault point. Only the EAX copy and the ESP addition are complete, so only EAX,
            // ESP and the add's flags are written back. processor.edi is still the original value
            // here, which is why EAX gets the pre-block EDI.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esp = espAfterAdd;
            processor.eax = eax;
            // Five bytes: positions 2 and 5 in getPositions mark the end of the two completed
            // instructions. EIP therefore points at the faulting pop.
            processor.eip += 5;

            // Called only after the completed state is stored, so the handler sees registers as
            // they were just before the faulting instruction.
            processor.handleProtectedModeException(e);
            return count;
        }

        // The new ESP is derived from the same input ESP as the read above, through a separate
        // helper that is not guarded.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterAdd));

        int poppedEsi;
        try {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        } catch(ProcessorException e) {
            // Second fault point. As before, with EDI now holding the first popped value; EAX is
            // computed before processor.edi is overwritten.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.edi = edi;
            processor.esp = espAfterEdi;
            processor.eax = eax;
            // Six bytes, the end offset of the completed first pop.
            processor.eip += 6;

            processor.handleProtectedModeException(e);
            return count;
        }

        // ESP after the second pop, used as the base for the next read.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));

        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch(ProcessorException e) {
            // Third fault point. ESI joins the committed registers; ECX is not written because its
            // pop failed.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.edi = edi;
            processor.esi = esi;
            processor.esp = espAfterEsi;
            processor.eax = eax;
            // Seven bytes, past the second pop.
            processor.eip += 7;

            processor.handleProtectedModeException(e);
            return count;
        }

        // ESP after the third pop.
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));

        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        } catch(ProcessorException e) {
            // Fourth fault point. EDI, ESI and ECX are committed from their popped values; EBX
            // keeps its old value.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.edi = edi;
            processor.esi = esi;
            processor.esp = espAfterEcx;
            processor.ecx = ecx;
            processor.eax = eax;
            // Eight bytes, past the third pop.
            processor.eip += 8;

            processor.handleProtectedModeException(e);
            return count;
        }

        // ESP after all four pops; both the return read and the final ESP start from it.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));

        int returnEip;
        try {
            // Reads the return target. A failure here leaves all four pops committed.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        } catch(ProcessorException e) {
            // Fault in the return. Every pop is committed and ESP stays at espAfterEbx, so the
            // return can be retried from the same stack.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.edi = edi;
            processor.esi = esi;
            processor.esp = espAfterEbx;
            processor.ebx = ebx;
            processor.ecx = ecx;
            processor.eax = eax;
            // Nine bytes, the offset of the return instruction itself.
            processor.eip += 9;

            processor.handleProtectedModeException(e);
            return count;
        }

        // Normal commit. processor.edi is still unmodified at this point, so EAX receives the
        // pre-block EDI even though EDI is overwritten below.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // ESP after the return, derived from espAfterEbx rather than from the read that produced
        // returnEip.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        // The add's flags are computed the same way here as in every catch block, from the input
        // ESP and the immediate.
        int espCopy = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, espCopy);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, espCopy));
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);

        // EIP is replaced by the return target instead of being advanced by the block length.
        processor.eip = returnEip;
        processor.edi = edi;
        processor.esi = esi;
        processor.esp = espAfterRet;
        processor.ebx = ebx;
        processor.ecx = ecx;
        processor.eax = eax;

        // Same count as on the fault paths.
        return count;
    }

    /**
     * Equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * Equals the number of distinct end offsets in getPositions (2, 5, 6, 7, 8, 9 and 10).
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * 22 entries, index-aligned with getPositions; entry i is the microcode whose instruction ends
     * at getPositions()[i].
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[22];

        ret[0] = 208;
        ret[1] = 155;
        ret[2] = 240;
        ret[3] = 168;
        ret[4] = 4;
        ret[5] = 20;
        ret[6] = 256;
        ret[7] = 202;
        ret[8] = 516;
        ret[9] = 206;
        ret[10] = 10;
        ret[11] = 516;
        ret[12] = 207;
        ret[13] = 10;
        ret[14] = 516;
        ret[15] = 205;
        ret[16] = 10;
        ret[17] = 516;
        ret[18] = 200;
        ret[19] = 10;
        ret[20] = 2;
        ret[21] = 475;

        return ret;
    }

    /**
     * Byte offset, from the block start, of the end of the instruction each microcode belongs to.
     * The fault paths advance EIP by the offset of the last completed instruction: 5, 6, 7, 8 and
     * 9 for the four pops and the return.
     */
    public int[] getPositions()
    {
        int[] ret = new int[22];

        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;
        ret[17] = 9;
        ret[18] = 9;
        ret[19] = 9;
        ret[20] = 10;
        ret[21] = 10;

        return ret;
    }

}
