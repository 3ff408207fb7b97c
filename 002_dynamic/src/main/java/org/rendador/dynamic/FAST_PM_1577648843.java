/*
 * Runs a fixed sequence of eight guest instructions as one compiled block against a Processor in
 * protected mode. It reads three dwords from fixed DS offsets and combines two of them into an
 * address. It then reads a fourth dword from that address, compares it with the third, and
 * resolves a relative branch on the zero flag. Results are held in locals and copied into the
 * Processor only at an exit, so a fault leaves registers, flags and eip as they stand after every
 * instruction before the faulting one. getPositions gives, for each of the 43 microcodes in
 * getMicrocodes, the byte offset where its instruction ends; those offsets match the eip advances
 * used by the fault exits.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four overrides must agree with one another. The eip advances in execute, the 32-byte length,
 * the count of 8 and the offsets in getPositions all describe the same instruction run.
 */
public class FAST_PM_1577648843 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the block once and returns 8 on every exit, normal or faulting. Each exit writes
     * registers and flags only at its end, never between steps, so each catch commits just the
     * work of the instructions that finished before the fault.
     */
    public int execute(Processor procCurrent)
    {
        // These locals hold the values meant for EDX, EAX and ESI, the branch target and the six
        // arithmetic flags. They stay here until an exit copies them into procCurrent.
        int edxValue = 0;
        int secondValue = 0;
        int eaxValue = 0;
        int esiValue = 0;
        int jumpOffset = 0;
        int difference = 0;
        boolean carryFlag = false;
        boolean signFlag = false;
        boolean overflowFlag = false;
        boolean parityFlag = false;
        boolean auxiliaryCarryFlag = false;
        boolean zeroFlag = false;
        int address = 0;
        int firstValue = 0;
        int thirdValue = 0;
        int edxOperand = 0;
        int esiOperand = 0;
        int minuendCopy = 0;
        int nextEip = 0;
        int targetEip = 0;
        Segment dataSegment = null;
        Segment codeSegment = null;
        Segment segment = null;
        // DS is read once and reused for all four loads. Each load still passes it through the
        // LOAD_SEG_DS step to obtain the segment it reads through.
        dataSegment = procCurrent.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036568);
        int firstLoad = 0;
        try
        {
            // The first instruction reads the dword at offset 2036568. If this read throws,
            // nothing has completed yet, so the catch commits no register and adds 0 to eip before
            // handing the exception on.
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch(ProcessorException procException)
        {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036568);
            procCurrent.eip += 0;
            // The processor state is made consistent before handleProtectedModeException sees the
            // exception. The block then returns 8, the same value as a full run.
            procCurrent.handleProtectedModeException(procException);
            return 8;
        }
        // firstValue is the value the first instruction puts in EDX. It reaches procCurrent.edx
        // only on the second-read fault exit; later exits replace it with derived values.
        firstValue = firstLoad;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The second instruction reads the dword at offset 1932152, whose value is bound for EAX.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932152);
        int secondLoad = 0;
        try
        {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch(ProcessorException procException)
        {
            // A fault on the second read means the first instruction completed. EDX therefore gets
            // firstValue, and eip moves 6 bytes, the end offset of the first instruction in
            // getPositions.
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932152);
            procCurrent.edx = edxValue;
            procCurrent.eip += 6;
            procCurrent.handleProtectedModeException(procException);
            return 8;
        }
        // secondValue is EAX's value after the second instruction. The address arithmetic below
        // builds on it.
        secondValue = secondLoad;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // This read at offset 2036524 supplies ESI and belongs to the fifth instruction (offsets
        // 20 to 26). It runs here, before the third and fourth instructions' arithmetic, because
        // that arithmetic uses only firstValue and secondValue.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036524);
        int thirdLoad = 0;
        try
        {
            thirdLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch(ProcessorException procException)
        {
            // The third and fourth instructions come before this read in guest order, so the catch
            // rebuilds their results. EDX becomes the ADDR_4EDX result on firstValue with base 0,
            // and EAX becomes the ADD of secondValue and that EDX value.
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))));
            // The six ADD flags are computed only on fault exits that occur after the addition. On
            // the normal path the compare later sets all six flags, so the ADD flags are never
            // needed there.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036524);
            // Flags, then EDX and EAX, then eip are committed before the handler runs. The handler
            // therefore sees the state after the fourth instruction.
            procCurrent.setOverflowFlag(overflowFlag);
            procCurrent.setSignFlag(signFlag);
            procCurrent.setZeroFlag(zeroFlag);
            procCurrent.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            procCurrent.setParityFlag(parityFlag);
            procCurrent.setCarryFlag(carryFlag);
            procCurrent.edx = edxValue;
            procCurrent.eax = eaxValue;
            // 20 is the end offset of the fourth instruction, which is where the faulting fifth
            // instruction starts.
            procCurrent.eip += 20;
            procCurrent.handleProtectedModeException(procException);
            return 8;
        }
        // thirdValue is ESI's pending value. ESI itself is written only on exits past the fifth
        // instruction.
        thirdValue = thirdLoad;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // This is EAX for the rest of the block, built from the same ADD expression the third
        // catch rebuilds. The EDX half of that sum is not kept here; it is recreated only where a
        // fault exit needs it.
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
        // The fourth read uses EAX as its whole DS offset, so the dword read here depends on the
        // first two loads.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue);
        int fourthLoad = 0;
        try
        {
            // This is the sixth instruction, at offsets 26 to 28. A fault here has to commit the
            // address-step EDX, ESI, EAX and the ADD flags, and then advance eip by 26.
            fourthLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch(ProcessorException procException)
        {
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))));
            // ESI is included on this exit because the fifth instruction, which loads it, finished
            // before the faulting read.
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(thirdValue);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))));
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue))));
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue);
            procCurrent.setOverflowFlag(overflowFlag);
            procCurrent.setSignFlag(signFlag);
            procCurrent.setZeroFlag(zeroFlag);
            procCurrent.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            procCurrent.setParityFlag(parityFlag);
            procCurrent.setCarryFlag(carryFlag);
            procCurrent.esi = esiValue;
            procCurrent.edx = edxValue;
            procCurrent.eax = eaxValue;
            // 26 is the end offset of the fifth instruction in getPositions, which is where the
            // faulting sixth instruction begins.
            procCurrent.eip += 26;
            procCurrent.handleProtectedModeException(procException);
            return 8;
        }
        // On success EDX is overwritten with the loaded dword. The address-step value of EDX
        // survives only on the fault exits above.
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(fourthLoad);
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(thirdValue);
        // CS is passed to the branch step, which can throw. That is why the branch sits in its own
        // try block.
        codeSegment = procCurrent.cs;
        // nextEip is eip plus the block length of 32, the address just past the final branch. The
        // 8-bit displacement of 57 is measured from this point.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(procCurrent.eip, 32);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(57);
        edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue);
        esiOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiValue);
        // The compare is EDX minus ESI. Only the zero flag is needed before the branch, so the
        // other five compare flags are derived after the branch has resolved or thrown.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand, esiOperand);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            // The branch result goes into targetEip rather than eip. procCurrent.eip must stay at
            // the block start until an exit decides how far to move it.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        }
        catch(ProcessorException procException)
        {
            // On a branch fault the compare has already completed, so all six SUB flags are
            // committed. minuendCopy is the REG2 copy of EDX that the carry, auxiliary-carry and
            // overflow steps take together with ESI.
            minuendCopy = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuendCopy, esiOperand);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, minuendCopy);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, minuendCopy);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procCurrent.setOverflowFlag(overflowFlag);
            procCurrent.setSignFlag(signFlag);
            procCurrent.setZeroFlag(zeroFlag);
            procCurrent.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            procCurrent.setParityFlag(parityFlag);
            procCurrent.setCarryFlag(carryFlag);
            procCurrent.esi = esiValue;
            procCurrent.edx = edxValue;
            procCurrent.eax = eaxValue;
            // 30 is the end offset of the compare and the start of the two-byte branch, which ends
            // at 32.
            procCurrent.eip += 30;
            procCurrent.handleProtectedModeException(procException);
            return 8;
        }
        // This is the same flag derivation as on the branch-fault exit. Both exits therefore
        // commit identical compare flags.
        minuendCopy = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuendCopy, esiOperand);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, minuendCopy);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, minuendCopy);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags are set from the compare, overriding anything the ADD would have produced.
        // This matches the last instruction before the branch that writes flags.
        procCurrent.setOverflowFlag(overflowFlag);
        procCurrent.setSignFlag(signFlag);
        procCurrent.setZeroFlag(zeroFlag);
        procCurrent.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        procCurrent.setParityFlag(parityFlag);
        procCurrent.setCarryFlag(carryFlag);
        // eip is assigned, not advanced, because targetEip was already derived from the current
        // eip plus 32 by the branch step.
        procCurrent.eip = targetEip;
        procCurrent.esi = esiValue;
        procCurrent.edx = edxValue;
        procCurrent.eax = eaxValue;
        // Reaching this point means all eight instructions ran. The value 8 matches getX86Count.
        return 8;
    }

    /**
     * Byte length of the eight instructions. It must equal the last entry of getPositions and the
     * 32 passed when computing nextEip.
     */
    public int getX86Length()
    {
        return 32;
    }

    /**
     * Number of guest instructions in the block. execute returns this same value on every path.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 43-entry array on each call, so a caller that changes the result does not
     * affect later calls. Entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] x86Microcodes = new int[43];
        x86Microcodes[0] = 14;
        x86Microcodes[1] = 229;
        x86Microcodes[2] = 4952;
        x86Microcodes[3] = 169;
        x86Microcodes[4] = 209;
        x86Microcodes[5] = 0;
        x86Microcodes[6] = 14;
        x86Microcodes[7] = 229;
        x86Microcodes[8] = 31608;
        x86Microcodes[9] = 169;
        x86Microcodes[10] = 155;
        x86Microcodes[11] = 0;
        x86Microcodes[12] = 14;
        x86Microcodes[13] = 229;
        x86Microcodes[14] = 0;
        x86Microcodes[15] = 329;
        x86Microcodes[16] = 79;
        x86Microcodes[17] = 209;
        x86Microcodes[18] = 0;
        x86Microcodes[19] = 152;
        x86Microcodes[20] = 217;
        x86Microcodes[21] = 20;
        x86Microcodes[22] = 155;
        x86Microcodes[23] = 202;
        x86Microcodes[24] = 14;
        x86Microcodes[25] = 229;
        x86Microcodes[26] = 4908;
        x86Microcodes[27] = 169;
        x86Microcodes[28] = 207;
        x86Microcodes[29] = 0;
        x86Microcodes[30] = 14;
        x86Microcodes[31] = 307;
        x86Microcodes[32] = 169;
        x86Microcodes[33] = 209;
        x86Microcodes[34] = 0;
        x86Microcodes[35] = 220;
        x86Microcodes[36] = 272;
        x86Microcodes[37] = 16;
        x86Microcodes[38] = 167;
        x86Microcodes[39] = 2;
        x86Microcodes[40] = 8;
        x86Microcodes[41] = 57;
        x86Microcodes[42] = 45;
        return x86Microcodes;
    }

    public int[] getPositions()
    {
        // Entry i is the end offset of the instruction that microcode i belongs to, and a run of
        // equal values marks one instruction. The runs are 6 entries at 6, 6 at 11, 7 at 18, 5 at
        // 20, 6 at 26, 5 at 28, 4 at 30 and 4 at 32, totalling 43. That gives instruction lengths
        // of 6, 5, 7, 2, 6, 2, 2 and 2 bytes.
        int[] x86Position = new int[43];
        x86Position[0] = 6;
        x86Position[1] = 6;
        x86Position[2] = 6;
        x86Position[3] = 6;
        x86Position[4] = 6;
        x86Position[5] = 6;
        x86Position[6] = 11;
        x86Position[7] = 11;
        x86Position[8] = 11;
        x86Position[9] = 11;
        x86Position[10] = 11;
        x86Position[11] = 11;
        x86Position[12] = 18;
        x86Position[13] = 18;
        x86Position[14] = 18;
        x86Position[15] = 18;
        x86Position[16] = 18;
        x86Position[17] = 18;
        x86Position[18] = 18;
        x86Position[19] = 20;
        x86Position[20] = 20;
        x86Position[21] = 20;
        x86Position[22] = 20;
        x86Position[23] = 20;
        x86Position[24] = 26;
        x86Position[25] = 26;
        x86Position[26] = 26;
        x86Position[27] = 26;
        x86Position[28] = 26;
        x86Position[29] = 26;
        x86Position[30] = 28;
        x86Position[31] = 28;
        x86Position[32] = 28;
        x86Position[33] = 28;
        x86Position[34] = 28;
        x86Position[35] = 30;
        x86Position[36] = 30;
        x86Position[37] = 30;
        x86Position[38] = 30;
        // The last four entries cover the branch and end at 32, the value getX86Length returns.
        x86Position[39] = 32;
        x86Position[40] = 32;
        x86Position[41] = 32;
        x86Position[42] = 32;
        return x86Position;
    }
}
