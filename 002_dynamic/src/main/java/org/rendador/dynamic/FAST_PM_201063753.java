/*
 * Runs a fixed block of seven x86 instructions in protected mode as one unit. It pushes four
 * 16-bit values onto the stack segment: DI, ES, a word read from DS at an SI-based address, and
 * CS. It then makes a near call whose return address is eip plus 16, and moves the value read from
 * eax into DI, shifts it left by 3 and updates the flags. The stack pointer is carried through
 * local esp variables and written to the processor only at the end or in a fault handler. Each
 * fault handler commits a fixed partial state, advances eip by a fixed offset, passes the
 * exception to handleProtectedModeException and returns 7, the same value as the normal path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_201063753 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, whether normal or through a fault, returns 7, the same value as getX86Count. On
     * the normal path, processor registers and flags are written only after every memory write has
     * succeeded.
     */
    public int execute(Processor processor)
    {
        // ss, edi and esp are read once here, and every later step computes from these locals. A
        // fault handler can therefore rebuild state from the original values, whatever point it is
        // reached from.
        Segment ss = processor.ss;
        int edi = processor.edi;
        // DI is taken from the original edi before the AL store below, so the value pushed is the
        // DI held before this block ran.
        int pushedDi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int esp = processor.esp;
        try
        {
            // The memory write takes the stack pointer from before the push. The pointer after the
            // push is computed separately by esp_nef_PUSH_O16_A16_ss_esp, which is how esp1 is
            // derived at the next push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedDi, esp);
        } catch (ProcessorException e)
        {
            // A fault on the first push commits nothing. eip stays at the block start and the
            // processor's esp and edi are left untouched.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 7;
        }
        Segment es = processor.es;
        int esp1;
        try
        {
            // esp1 is assigned inside the argument list, so it holds the stack pointer after the
            // first push even if this write faults. The ES load is also inside the try block, so a
            // fault while reading ES goes to the same handler.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es), esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp));
        } catch (ProcessorException e)
        {
            // on a fault, the DI store and shift results are committed before the exception is handled
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            // The AL-into-DI store is recomputed from the original edi rather than from any value
            // on the processor. This keeps the handler's result the same no matter how far the
            // block got.
            int ediWithAl = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            int di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithAl);
            int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x03);
            int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(di, imm);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ediWithAl, shifted);
            // count is derived from the immediate 3 and passed to all five flag calculations.
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(imm);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, count);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, count);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, count);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, count);
            // The overflow flag is computed from reg2_nef_SHL_reg0 applied to the unshifted DI.
            // The other four flags are computed from the shifted result.
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(di), count));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            // esp is set to the pointer after the first push only, so the push that faulted does
            // not move the stack. eip advances by 7, one of the offsets listed in getPositions.
            processor.esp = pushedEsp;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // The source address is built in three steps: start from esi, add the immediate 0x2c, then
        // apply the MASK16 step. The word is read from this address in ds inside the next try
        // block.
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 0x2c);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int esp2;
        try
        {
            // The memory read and the push write share this try block, so a fault while reading DS
            // and a fault while writing the stack take the same path and commit the same partial
            // state.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds, address), esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1));
        } catch (ProcessorException e)
        {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1);
            int ediWithAl = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            int di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithAl);
            int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x03);
            int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(di, imm);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ediWithAl, shifted);
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(imm);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, count);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, count);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, count);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, count);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(di), count);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi), 0x2c));
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            // esp keeps only the first two pushes. eip advances by 8, which also appears in
            // getPositions.
            processor.esp = pushedEsp;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 7;
        }
        Segment cs = processor.cs;
        int esp3;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs), esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2));
        } catch (ProcessorException e)
        {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2);
            int ediWithAl = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            int di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithAl);
            int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x03);
            int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(di, imm);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ediWithAl, shifted);
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(imm);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, count);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, count);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, count);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, count);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(di), count);
            // addr0_nef_MEM_RESET is called in this handler, in the call handler and on the normal
            // path, but not in the two earlier handlers.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            // esp keeps the first three pushes, and eip advances by 11.
            processor.esp = pushedEsp;
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // esp4 is the stack pointer after all four pushes. It is the pre-call value that the
        // call's return-address write takes.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3);
        // The return address is the current eip plus 16, the byte length that getX86Length
        // reports. It is both written to the stack and passed to the call target computation.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
        int espCall;
        int ediWithAl;
        int di;
        int imm;
        int shifted;
        int newEdi;
        int newEip;
        try
        {
            // The return address is written first. The register results are computed in this try
            // block only after that write succeeds, and nothing is stored to the processor until
            // the block exits.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp4, returnEip);
            espCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, esp4);
            ediWithAl = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithAl);
            imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x03);
            shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(di, imm);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ediWithAl, shifted);
            // The new eip comes from cs, the return address and the word immediate 0x413. It is
            // applied only on the normal path.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x413));
        } catch (ProcessorException e)
        {
            // The call handler recomputes the DI store and shift itself. It cannot rely on the try
            // block's values, because the fault may have occurred before those assignments ran.
            ediWithAl = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithAl);
            imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x03);
            shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(di, imm);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ediWithAl, shifted);
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(imm);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, count);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, count);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, count);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, count);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(di), count);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = newEdi;
            // esp is set to esp4, so the faulting call's own stack change is not committed. eip
            // advances by 13.
            processor.esp = esp4;
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // count and the flags are computed only after the call succeeds. Their only inputs are the
        // locals set in the try block and the current flags.
        int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(imm);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, count);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, count);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, count);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, count);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(di), count);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip, edi and esp are stored last, after the flags. espCall includes the return address
        // that the call pushed.
        processor.eip = newEip;
        processor.edi = newEdi;
        processor.esp = espCall;
        return 7;
    }

    /**
     * This 16 is the same block length added to eip when forming the call's return address.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * This count equals the value returned by every path of execute.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * The 26 entries correspond one to one with getPositions, so the two arrays must stay the same
     * length and order. Entry 24 holds the same 0x413 immediate that execute passes to the call.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[26];
        ret[0] = 0x00000035 /* 53 */;
        ret[1] = 0x00000004 /* 4 */;
        ret[2] = 0x00000022 /* 34 */;
        ret[3] = 0x0000002f /* 47 */;
        ret[4] = 0x00000035 /* 53 */;
        ret[5] = 0x0000001a /* 26 */;
        ret[6] = 0x00000003 /* 3 */;
        ret[7] = 0x00000050 /* 80 */;
        ret[8] = 0x0000002f /* 47 */;
        ret[9] = 0x00000052 /* 82 */;
        ret[10] = 0x00000043 /* 67 */;
        ret[11] = 0x00000004 /* 4 */;
        ret[12] = 0x0000000e /* 14 */;
        ret[13] = 0x0000002b /* 43 */;
        ret[14] = 0x00000003 /* 3 */;
        ret[15] = 0x0000002c /* 44 */;
        ret[16] = 0x00000001 /* 1 */;
        ret[17] = 0x00000009 /* 9 */;
        ret[18] = 0x00000004 /* 4 */;
        ret[19] = 0x00000000 /* 0 */;
        ret[20] = 0x000000ab /* 171 */;
        ret[21] = 0x00000004 /* 4 */;
        ret[22] = 0x00000002 /* 2 */;
        ret[23] = 0x0000000d /* 13 */;
        ret[24] = 0x00000413 /* 1043 */;
        ret[25] = 0x0000001c /* 28 */;
        return ret;
    }

    /**
     * The offsets never decrease and end at 16, the value of getX86Length. Offsets 7, 8, 11 and 13
     * match the eip advances used by the fault handlers in execute.
     */
    public int[] getPositions()
    {
        int[] ret = new int[26];
        ret[0] = 1 /* 1 */;
        ret[1] = 1 /* 1 */;
        ret[2] = 4 /* 4 */;
        ret[3] = 4 /* 4 */;
        ret[4] = 7 /* 7 */;
        ret[5] = 7 /* 7 */;
        ret[6] = 7 /* 7 */;
        ret[7] = 7 /* 7 */;
        ret[8] = 7 /* 7 */;
        ret[9] = 7 /* 7 */;
        ret[10] = 8 /* 8 */;
        ret[11] = 8 /* 8 */;
        ret[12] = 11 /* 11 */;
        ret[13] = 11 /* 11 */;
        ret[14] = 11 /* 11 */;
        ret[15] = 11 /* 11 */;
        ret[16] = 11 /* 11 */;
        ret[17] = 11 /* 11 */;
        ret[18] = 11 /* 11 */;
        ret[19] = 11 /* 11 */;
        ret[20] = 13 /* 13 */;
        ret[21] = 13 /* 13 */;
        ret[22] = 16 /* 16 */;
        ret[23] = 16 /* 16 */;
        ret[24] = 16 /* 16 */;
        ret[25] = 16 /* 16 */;
        return ret;
    }
}
