package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Executes a fixed two-instruction block: a dword load from DS into EAX, then a compare of it
 * against zero followed by a short conditional jump. Differs from its sibling block only in the
 * jump immediate, 28 here.
 */
public class FAST_PM_1982135868 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the cycle count 2 on every path, including the fault paths, so the caller counts the
     * block as executed even when an exception is handed off.
     */
    public int execute(Processor __proc) {
        int __cycle = 2;
        int __addr;
        Segment __seg;
        int __EAX, __EBX, __ECX, __EDX, __ESI;
        Segment __CS;
        int __EIP;
        boolean __FZF, __FPF, __FSF, __FOF, __FAF, __FCF;

        /** @nef SEG0_LOAD_SEG_DS ( org.rendador.emulator.processor.Segment ) */
__seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__proc.ds);

/** @nef ADDR0_ID ( int , int ) */
__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2228724);

/** @hef LOAD0_MEM_DWORD ( org.rendador.emulator.processor.Segment , int ) */
try {__EAX = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg,__addr);} catch (ProcessorException e) {ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2228724);
        // The load faulted before any register or flag was written, so EIP still points at the
        // first instruction and the offset added is zero.
        __proc.eip += 0;
        __proc.handleProtectedModeException(e);
        return __cycle;}

/* keep the loaded value for the flag calculations */
__EDX = __EAX;

/** @nef LOAD_SEG_CS */
__CS = __proc.cs;

/** @nef EIP_UPDATE ( int , int ) */
__EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__proc.eip,9);

/** @nef LOAD0_IB ( int ) */
__EAX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);

/** @nef LOAD1_ID ( int ) */
__ECX = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);

/** @nef SUB_reg0_reg1 ( int , int ) */
__EBX = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__EDX,__ECX);

/** @nef SUB_O32_FLAGS_reg0 ( int ) */
__FZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__EBX);

/** @nef JZ_O8 ( org.rendador.emulator.processor.Segment , int , int , boolean ) */
try {__EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(__CS,__EIP,__EAX,__FZF);} catch (ProcessorException e) {
        /** @nef SUB_reg0 ( int ) */
        __ESI = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__EDX);
        
        /** @nef SUB_O32_FLAGS_reg2_reg1 ( int , int ) */
        __FCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__ESI,__ECX);
        
        /** @nef SUB_O32_FLAGS_reg0 ( int ) */
        __FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__EBX);
        
        /** @nef SUB_O32_FLAGS_reg0_reg1_reg2 ( int , int , int ) */
        __FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__EBX,__ECX,__ESI);
        
        /** @nef SUB_O32_FLAGS_reg0 ( int ) */
        __FSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__EBX);
        
        /** @nef SUB_O32_FLAGS_reg0_reg1_reg2 ( int , int , int ) */
        __FOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__EBX,__ECX,__ESI);
        
        /** @nef MEM_RESET */
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        /** @nef SET_OF */
        __proc.setOverflowFlag(__FOF);
        
        /** @nef SET_SF */
        __proc.setSignFlag(__FSF);
        
        /** @nef SET_ZF */
        __proc.setZeroFlag(__FZF);
        
        /** @nef SET_AF */
        __proc.setAuxiliaryCarryFlag(__FAF);
        
        /** @nef SET_PF */
        __proc.setParityFlag(__FPF);
        
        /** @nef SET_CF */
        __proc.setCarryFlag(__FCF);
        
        // The fault came from the jump, so the compare's flags are written first and EIP is moved
        // past the 7 bytes of the first instruction; the handler then sees the state at the start
        // of the jump.
        __proc.eip += 7;
        __proc.handleProtectedModeException(e);
        return __cycle;}

/** @nef SUB_reg0 ( int ) */
__ESI = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__EDX);

/** @nef SUB_O32_FLAGS_reg2_reg1 ( int , int ) */
__FCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__ESI,__ECX);

/** @nef SUB_O32_FLAGS_reg0 ( int ) */
__FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__EBX);

/** @nef SUB_O32_FLAGS_reg0_reg1_reg2 ( int , int , int ) */
__FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__EBX,__ECX,__ESI);

/** @nef SUB_O32_FLAGS_reg0 ( int ) */
__FSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__EBX);

/** @nef SUB_O32_FLAGS_reg0_reg1_reg2 ( int , int , int ) */
__FOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__EBX,__ECX,__ESI);

/** @nef MEM_RESET */
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

/** @nef SET_OF */
__proc.setOverflowFlag(__FOF);

/** @nef SET_SF */
__proc.setSignFlag(__FSF);

/** @nef SET_ZF */
__proc.setZeroFlag(__FZF);

/** @nef SET_AF */
__proc.setAuxiliaryCarryFlag(__FAF);

/** @nef SET_PF */
__proc.setParityFlag(__FPF);

/** @nef SET_CF */
__proc.setCarryFlag(__FCF);

/** @nef END */
__proc.eip = __EIP;
        // EIP is written only at the end, after the flags, so a fault earlier in the block leaves
        // the processor's EIP at a known instruction boundary.
        return __cycle;
    }
    /**
     * Total byte length of both instructions: the 7-byte first instruction plus the 2-byte jump
     * gives 9, matching the EIP_UPDATE length.
     */
    public int getX86Length() { return 9; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
        // Microcode stream for this block; the entry 28 matches the jump immediate passed to
        // LOAD0_IB and must change together with it.
        return new int[] { 14, 229, 500, 169, 168, 0, 16, 167, 0, 2, 8, 28, 45 };
    }
    public int[] getPositions() {
        // Per-microcode byte offset of the instruction end: the first nine entries end at byte 7,
        // the last four at byte 9, matching the EIP offsets used in the fault handlers.
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }
}
